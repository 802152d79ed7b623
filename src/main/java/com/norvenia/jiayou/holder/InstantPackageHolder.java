/*
 * Shows one package row: the face amount and a sale price computed from it and the adapter's
 * discount.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;

public class InstantPackageHolder extends BaseHolder {
    @BindView(R.id.item_addoillist_zhe)
    TextView amountView;
    @BindView(R.id.item_addoillist_time)
    TextView discountView;

    public InstantPackageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void initData(float discount,float amount){
        amountView.setText(""+amount);
        // The product is truncated, not rounded: discount 0.95 and amount 99 give 94.05, which is
        // shown as 94.
        int salePrice=(int) (discount * amount);
        discountView.setText("售价"+salePrice+"元");
    }
}
