/*
 * Shows one coupon in a row at the top of the user centre. The constructor binds five text views
 * through ButterKnife. initData then copies the coupon's area text, amount, title, expiry and
 * minimum-spend rule into those views.
 */
package com.norvenia.jiayou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewsCouponBean;

/**
 * 用户中心顶部的优惠券
 */
public class MyViewTopHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_coupon_list_money)
    TextView moneyView2;
    @BindView(R.id.item_coupon_list_usefor)
    TextView useView2;
    @BindView(R.id.item_isuedtouser_details)
    TextView titleView;
    @BindView(R.id.itme_coupon_list_limit)
    TextView tv;
    @BindView(R.id.item_coupon_list_invaTime)
        TextView timeView2;

    public MyViewTopHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(NewsCouponBean.DataBean.CouponListBean couponListBean) {
        // A null coupon leaves every view showing whatever text it held before.
        if (couponListBean!=null){
            tv.setText(couponListBean.area_text);
            moneyView2.setText("¥"+couponListBean.getAmount());
            titleView.setText(couponListBean.getTitle());
            timeView2.setText("有效期至:"+couponListBean.getFinished_at());

           // The minimum amount is parsed only to choose the wording, and the raw string is what
           // gets shown. So "0" or "-5" gives 任意金额, and "50.00" gives 满50.00元可用. A value that is
           // not a number throws here, after the other four views are already filled.
           double min_amount = Double.parseDouble(couponListBean.getMin_amount());
           if (min_amount<=0){
                 useView2.setText("任意金额");
            }else {
                 useView2.setText("满"+couponListBean.getMin_amount()+"元可用");
            }
        }
    }
}
