/*
 * Fills one order row with an id prefixed by 订单号:, the recharge and pay amounts, a status name and
 * a creation time. It extends the BaseHolder in the viewholder package, not the one in this
 * package. Type 2 orders lose the drawables on the amount view; other types get a click listener
 * that does nothing.
 */
package com.norvenia.jiayou.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.bean.OrderBean;

public class MyOrderHolder extends com.norvenia.jiayou.viewholder.BaseHolder {
    TextView orderView;
    TextView tvFactMoney;
    TextView tvChargeState;
    TextView tvFactTime;
    TextView tvType;
    TextView tvCard;

    public MyOrderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(OrderBean orderBean, Context context) {
        orderView.setText("订单号:" + orderBean.getId());
        // Concatenating with an empty string turns the amount into text.
        tvFactMoney.setText(orderBean.getRecharge_amount() + "");
        // tvCard receives the pay amount rather than a card number, and tvType gets the fixed
        // label 到账金额.
        tvCard.setText(orderBean.getPay_amount() + "");
        tvType.setText("到账金额");
        tvChargeState.setText(orderBean.getStatus_name());
        tvFactTime.setText(orderBean.getCreated_at());
        if(orderBean.getType() == 2){
            // Passing null for all four sides removes any drawables set in the layout.
            tvFactMoney.setCompoundDrawables(null,null,null,null);
        } else {
            // The listener body is empty, so the amount view takes taps but nothing happens.
            tvFactMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
