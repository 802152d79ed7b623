/*
 * Shows shop orders in six tabs, one for each order status, and each page is a
 * ShopOrderListFragment. The tab position is mapped to a status code that is written into the
 * shared status field and then passed to the fragment. This happens both when a page is first
 * created and whenever the pager re-instantiates a page. getItemPosition returns POSITION_NONE, so
 * pages are rebuilt on each data-set change.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.view.fragment.ShopOrderListFragment;

public class ShopOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Six titles, since the trailing comma adds no element; their order matches the status codes
     * used by the switches below, and the array length sets the page count.
     */
    String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "已收货", "已取消",};
    private String status = "all"; //all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order);
        ButterKnife.bind(this);

        MyShopAdapter myShopAdapter = new MyShopAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myShopAdapter);
        tablayout.setupWithViewPager(viewPager, true);
        tablayout.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    class MyShopAdapter extends FragmentPagerAdapter {


        public MyShopAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: position 3 gives "2". A position outside 0 to 5 would leave status holding
            // whatever code was written last.
            switch (position) {
                case 0:
                    status = "all";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 1:
                    status = "0";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 2:
                    status = "1";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 3:
                    status = "2";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消

                    break;
                case 4:
                    status = "3";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 5:
                    status = "-1";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
            }
            return ShopOrderListFragment.newInstance(status);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment that is already attached, so the status is
            // mapped again and sent through updateArguments for reused pages as well.
            ShopOrderListFragment fragment = (ShopOrderListFragment) super.instantiateItem(container, position);

            switch (position) {
                case 0:
                    status = "all";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 1:
                    status = "0";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 2:
                    status = "1";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 3:
                    status = "2";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消

                    break;
                case 4:
                    status = "3";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
                case 5:
                    status = "-1";//all表示所有，0待付款，1待发货，2待收货，3已收货，-1已取消
                    break;
            }
            fragment.updateArguments(status);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is treated as changed, so a data-set change makes the pager rebuild all
            // of them.
            return POSITION_NONE;
        }
    }
}
