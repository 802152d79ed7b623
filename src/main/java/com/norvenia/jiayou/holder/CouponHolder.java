/*
 * Fills a coupon row that holds two layouts at once, a large card and a compact line, and writes
 * the same CouponBean into both. ButterKnife.bind in the constructor assigns every @BindView
 * field, so all eleven ids must exist in the inflated view. Type 1 coupons get a money-style card.
 * Every other type gets the discount-style background, a unit label and the fixed 10.0F value.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CouponBean;

public class CouponHolder extends BaseHolder {
    @BindView(R.id.rl_coupon_item)
    RelativeLayout couponLayout;
    @BindView(R.id.tv_coupon_name)
    TextView nameView;
    @BindView(R.id.tv_coupon_desc)
    TextView descView;
    @BindView(R.id.tv_coupon_time)
    TextView timeView;
    @BindView(R.id.tv_coupon_money)
    TextView moneyView;
    @BindView(R.id.tv_unit)
    TextView unitView;
    @BindView(R.id.tv_un_use)
    TextView useView;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_time)
    TextView timeView2;
    @BindView(R.id.tv_use)
    TextView useView2;
    @BindView(R.id.tv_money)
    TextView moneyView2;

    public CouponHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * A null bean changes nothing, which leaves the recycled row's previous contents visible.
     */
    public void initData(CouponBean couponBean){
        if (couponBean != null){
            nameView.setText(couponBean.title);
            titleView.setText(couponBean.title);
            timeView.setText("有效期至:"+couponBean.finished_at);
            timeView2.setText("有效期至:"+couponBean.finished_at);
            if (couponBean.min_amount <= 0){
                useView2.setText("无门槛");
            }else {
                useView2.setText("满"+couponBean.min_amount+"元可用");
            }
            if (couponBean.type == 1){
                unitView.setText("元");
                moneyView.setText("¥"+couponBean.amount);
                moneyView2.setText("¥"+couponBean.amount);
                couponLayout.setBackground(couponLayout.getResources().getDrawable(R.drawable.ic_discount_bg_d));
                descView.setText("仅限加油套餐使用");
                // The selected state on useView and timeView is true only for type 1 and false
                // otherwise. Any state-dependent styling on those views therefore follows the
                // coupon type, even when a view is recycled between types.
                useView.setSelected(true);
                timeView.setSelected(true);
            }else{
                float discount = 10.0F;
                couponLayout.setBackground(couponLayout.getResources().getDrawable(R.drawable.ic_discount_bg_discount));
                descView.setText("该优惠可购买"+discount+"折加油套餐");
                unitView.setText("折");
                moneyView.setText(""+discount);
                moneyView2.setText(discount+"折");
                useView.setSelected(false);
                timeView.setSelected(false);
            }
        }

    }
}
