package com.norvenia.jiayou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.view.fragment.RechargeOilCardFragment;

import java.util.List;

/**
 * Card pager of the package recharge screen: one RechargeOilCardFragment per card, its position
 * as the slot id. The list must not be null, since getCount reads its size directly.
 */
public class RechargeOilCardAdapter extends FragmentPagerAdapter {
    private List<OilCardBean> oilCardBeanList;

    public RechargeOilCardAdapter(FragmentManager fm, List<OilCardBean> oilCardBeanList) {
        super(fm);
        this.oilCardBeanList = oilCardBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return RechargeOilCardFragment.newInstance(oilCardBeanList.get(position), position);
    }

    @Override
    public int getCount() {
        return oilCardBeanList.size();
    }
}
