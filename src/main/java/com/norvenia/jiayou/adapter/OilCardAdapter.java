/*
 * Turns each card in the given list into one pager page, in list order. Each page's fragment is
 * built from the card at that position.
 */
package com.norvenia.jiayou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.view.fragment.OilCardFragment;

import java.util.List;

/**
 * One OilCardFragment page per card; a card of type 0 shows the add-card tile.
 */
public class OilCardAdapter extends FragmentPagerAdapter {
    private List<OilCardBean> oilCardBeanList;

    public OilCardAdapter(FragmentManager fm, List<OilCardBean> oilCardBeanList) {
        super(fm);
        // The list is kept by reference and must not be null, because getCount reads its size.
        this.oilCardBeanList = oilCardBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return OilCardFragment.newInstance(oilCardBeanList.get(position));
    }

    @Override
    public int getCount() {
        return oilCardBeanList.size();
    }
}
