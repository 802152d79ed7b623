/*
 * Shows the user's coupons in three swipeable tabs, one CouponFragment per status named in titles.
 * onCreate binds the views, puts a MyCouponAdapter on the ViewPager and links the TabLayout to it,
 * so tab labels come from getPageTitle. The adapter builds each fragment from its page position
 * and hands that position to the fragment again whenever the page is attached.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.CounponAdapter;
import com.norvenia.jiayou.presenter.CouponPresenter;
import com.norvenia.jiayou.view.fragment.CouponFragment;

public class CouponActivity extends BaseActivity  {
    private String payMoney;
    private String rechargeId;
    private CouponPresenter couponPresenter;
    private int page = 1;
    private int type;
    /**
     * Tab order fixes each fragment's position: 0 for usable, 1 for used and 2 for expired.
     * getCount also reads this array, so a new title adds a page.
     */
    String[] titles = {"可使用", "已使用", "已过期"};
    ViewPager viewPager;
    TabLayout tabLayout;
    private CounponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupo);
        ButterKnife.bind(this);

        MyCouponAdapter myCouponAdapter = new MyCouponAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myCouponAdapter);
        // The true flag makes the tabs rebuild from the adapter's titles whenever its data set
        // changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    public class MyCouponAdapter extends FragmentPagerAdapter {

        public MyCouponAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Runs only when the FragmentManager has no fragment for this page yet; later attaches
            // reuse the existing one.
            return CouponFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a new fragment from getItem or the one the
            // FragmentManager already holds, so updateArguments runs on both paths with the
            // current position.
            CouponFragment fragment = (CouponFragment) super.instantiateItem(container, position);
            fragment.updateArguments(position);
            return fragment;
        }

    }

}
