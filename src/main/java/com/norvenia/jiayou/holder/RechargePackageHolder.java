/*
 * Fills a recharge-package row from either of two bean types. Each shows a discount label, a
 * months label, a title line and a tag image loaded with Glide. Both initData overloads receive
 * the Context through a WeakReference and call get() on it just before handing it to Glide.
 */
package com.norvenia.jiayou.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewRechargeBean;
import com.norvenia.jiayou.bean.PackagesBean;

import java.lang.ref.WeakReference;

public class RechargePackageHolder extends BaseHolder {
    @BindView(R.id.item_addoillist_zhe)
    TextView amountView;
    @BindView(R.id.item_addoillist_time)
    TextView discountView;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public RechargePackageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(NewRechargeBean.DataBean.ListBean bean, WeakReference<Context> mContext) {
        // In this bean the discount is a string on a ten-point scale. "85" parses to 85.0, is
        // divided by 10 and shows as "8.5折", while "80" shows as "8.0折".
        float discount = Float.parseFloat(bean.getDiscount()) / 10;
        amountView.setText(discount + "折");
        // In this overload the title view holds a sales count in the form 已售N件, not the bean's
        // title.
        tvTitle.setText("已售" + bean.getVirtual_sales() + "件");
        discountView.setText(bean.getMonths() + "个月");
        Glide.with(mContext.get()).load(bean.getImg_url()).into(ivTag);
    }

    /**
     * An old package (RechargeActivity): the discount is a factor, e.g. 0.85 gives 8.5折.
     */
    public void initData(PackagesBean bean, WeakReference<Context> mContext) {
        amountView.setText(bean.discount * 100 / 10 + "折");
        tvTitle.setText(bean.title);
        discountView.setText(bean.months + "个月");
        Glide.with(mContext.get()).load(bean.img_url).into(ivTag);
    }
}
