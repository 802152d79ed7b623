/*
 * Coupon row holder that fills five views from a coupon entry: the area text, the amount with ¥,
 * the title, the expiry and the usage rule. Its fields match the second view group of
 * MyViewHolder, without the first group.
 */
package com.norvenia.jiayou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.bean.NewsCouponBean;

public class MyViewOlderHolder extends RecyclerView.ViewHolder {


    TextView moneyView2;
    TextView timeView2;
    TextView titleView;
    TextView useView2;
    TextView tv;

    public MyViewOlderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(NewsCouponBean.DataBean.CouponListBean couponListBean) {
        // Null input leaves all five views unchanged.
        if (couponListBean != null) {
            tv.setText(couponListBean.area_text);
            moneyView2.setText("¥" + couponListBean.getAmount());
            titleView.setText(couponListBean.getTitle());
            timeView2.setText("有效期至:" + couponListBean.getFinished_at());
            // "0" shows 任意金额 and "30" shows 满30元可用; non-numeric text makes parseDouble throw
            // NumberFormatException.
            if (Double.parseDouble(couponListBean.getMin_amount()) <= 0) {
                useView2.setText("任意金额");
            } else {
                useView2.setText("满" + couponListBean.getMin_amount() + "元可用");
            }
        }

    }
}
