/*
 * Shows a fixed recharge-package layout. The first onCreateView inflates and binds it, later calls
 * reuse the cached view, and each call then runs lazyLoad() from the base fragment.
 */
package com.norvenia.jiayou.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;

public class NewRechargeOilCardFragment extends BaseFragment {

    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.item_package_recharge_oil_card, container, false);
            ButterKnife.bind(this, fragmentView);
        }

        lazyLoad();
        return fragmentView;
    }
}
