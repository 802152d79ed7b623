/*
 * Pages through oil cards with one MyOilCardFragment per card, built from the card and its
 * position; the page count is the list size, so the list must not be null.
 */
package com.norvenia.jiayou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.view.fragment.MyOilCardFragment;

import java.util.List;

public class MyOilCardAdapter extends FragmentPagerAdapter {
    private List<OilCardBean> oilCardBeanList;
    public MyOilCardAdapter(FragmentManager fm,List<OilCardBean> oilCardBeanList) {
        super(fm);
        this.oilCardBeanList=oilCardBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return MyOilCardFragment.newInstance(oilCardBeanList.get(position), position);
    }

    @Override
    public int getCount() {
        return oilCardBeanList.size();
    }
}
