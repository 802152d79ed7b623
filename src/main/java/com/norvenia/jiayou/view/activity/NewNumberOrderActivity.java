/*
 * Shows orders in five tabs, each a NewNumberOrderFragement given a status code chosen from its
 * tab position and the "type" string taken from the launching Intent. The pager adapter maps
 * position to code in both getItem and instantiateItem through the shared status field, so the two
 * switches must stay identical. getItem builds a fragment only the first time a page is needed,
 * and instantiateItem then pushes the same code and type into a fragment that is reused, through
 * updateArguments.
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
import com.norvenia.jiayou.view.fragment.NewNumberOrderFragement;

public class NewNumberOrderActivity extends BaseActivity {


    TabLayout tablayout;
    ViewPager viewPager;
    /**
     * Scratch value written by both adapter switches just before use; its initial "all" is always
     * overwritten, since each position from 0 to 4 has a case.
     */
    private String status = "all";
    /**
     * Tab labels. Their order must match the status codes set per position below (those of the
     * order list, as in TotalOrderActivity): 0 all, 1, 2, 4, 5.
     */
    String[] titles = {"全部", "待支付", "进行中", "已完成", "已取消"};

    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_number);
        ButterKnife.bind(this);
        // Null when the Intent carries no "type" extra; it is passed on to every fragment
        // unchanged.
        type = getIntent().getStringExtra("type");
        MyShopAdapter agendaAdapter = new MyShopAdapter(getSupportFragmentManager());
        viewPager.setAdapter(agendaAdapter);
        // Passing true makes the tabs rebuild whenever the adapter reports a data change; the
        // labels come from getPageTitle.
        tablayout.setupWithViewPager(viewPager, true);
    }

    class MyShopAdapter extends FragmentPagerAdapter {

        public MyShopAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to codes "0", "1" and "2", while 3 maps to "4" and 4 maps
            // to "5"; no position yields code "3".
            switch (position) {
                case 0:
                    status = "0";
                    break;
                case 1:
                    status = "1";
                    break;
                case 2:
                    status = "2";
                    break;
                case 3:
                    status = "4";
                    break;
                case 4:
                    status = "5";
                    break;
            }


            return NewNumberOrderFragement.newInstance(status, type);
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
            // For a page whose fragment already exists, the superclass returns it without calling
            // getItem, which is why the code is set again here; the cast holds because getItem
            // only returns NewNumberOrderFragement.
            NewNumberOrderFragement fragment = (NewNumberOrderFragement) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    status = "0";
                    break;
                case 1:
                    status = "1";
                    break;
                case 2:
                    status = "2";
                    break;
                case 3:
                    status = "4";
                    break;
                case 4:
                    status = "5";
                    break;
            }
            fragment.updateArguments(status,type);
            return fragment;

        }

    }


}
