/*
 * Row holder that shows a package's amount and selling price, both cut to whole numbers.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.bean.InstantRechargeBean;

public class InstantPackageHolderes extends BaseHolder {

    TextView amountView;
    TextView discountView;

    public InstantPackageHolderes(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(InstantRechargeBean.DataBean.ListBean listBean) {
        // Parsed as a double, then cast to int, so "100.9" shows 100; unparsable text throws
        // NumberFormatException.
        amountView.setText("" + (int) Double.parseDouble(listBean.getConfig_key()));
        // The price is truncated the same way and wrapped in 售价…元.
        discountView.setText("售价" + (int) Double.parseDouble(listBean.getConfig_value()) + "元");
    }
}
