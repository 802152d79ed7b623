/*
 * Fills a compact coupon row from a CouponBean with a title, expiry text, a threshold line and a
 * value line whose format depends on type. A null bean leaves the views as they were, so a
 * recycled row keeps the previous coupon's text.
 */
package com.norvenia.jiayou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CouponBean;

public class CouponGuoQiHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_time)
    TextView timeView2;
    @BindView(R.id.tv_use)
    TextView useView2;
    @BindView(R.id.tv_money)
    TextView moneyView2;

    public CouponGuoQiHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void initData(CouponBean couponBean){
        if (couponBean != null){
            titleView.setText(couponBean.title);
            timeView2.setText("有效期至:"+couponBean.finished_at);
            // A zero or negative min_amount selects a fixed no-threshold label; otherwise the
            // amount is embedded in the threshold text.
            if (couponBean.min_amount <= 0){
                useView2.setText("无门槛");
            }else {
                useView2.setText("满"+couponBean.min_amount+"元可用");
            }
            if (couponBean.type == 1){
                moneyView2.setText("¥"+couponBean.amount);
            }else{
                // Any type other than 1 shows this constant, which float concatenation renders as
                // "10.0" before the suffix.
                float discount = 10.0F;
                moneyView2.setText(discount+"折");
            }
        }
    }
}
