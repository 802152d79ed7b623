/*
 * Coupon row holder with twelve bound views, of which initData fills seven: the title in two
 * views, the area text, the amount with ¥, the expiry in two views and the usage rule.
 * couponLayout, descView, moneyView, unitView and useView are bound but left as the layout sets
 * them.
 */
package com.norvenia.jiayou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.bean.NewsCouponBean;

public class MyViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout couponLayout;
    TextView nameView;
    TextView descView;
    TextView timeView;
    TextView moneyView;
    TextView unitView;
    TextView useView;


    TextView moneyView2;
    TextView timeView2;
    TextView titleView;
    TextView useView2;
    TextView tv;

    public MyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void initData(NewsCouponBean.DataBean.CouponListBean couponListBean) {
        // A null coupon leaves every view showing whatever text it held before.
        if (couponListBean != null) {
            nameView.setText(couponListBean.getTitle());
            titleView.setText(couponListBean.getTitle());
            tv.setText(couponListBean.area_text);
            moneyView2.setText("¥" + couponListBean.getAmount());
            timeView.setText("有效期至:" + couponListBean.getFinished_at());
            timeView2.setText("有效期至:" + couponListBean.getFinished_at());
            // The minimum spend is parsed as a double: "0" or a negative value shows 任意金额, and
            // "50" shows 满50元可用; non-numeric text throws NumberFormatException and null throws
            // NullPointerException.
            if (Double.parseDouble(couponListBean.getMin_amount()) <= 0) {
                useView2.setText("任意金额");
            } else {
                useView2.setText("满" + couponListBean.getMin_amount() + "元可用");
            }
        }
    }

}
