/*
 * Binds OrderDetailPay's annotated fields to its layout views for ButterKnife and clears them
 * again. The constructor resolves each id in source and casts the view to the field's type,
 * failing if one is missing. unbind nulls every field it set and then the target, and it throws
 * when called a second time.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class OrderDetailPay_ViewBinding<T extends OrderDetailPay> implements Unbinder {
  protected T target;

  public OrderDetailPay_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup here needs a matching null in unbind, so a field added to the activity must be
    // added in both places.
    target.wechatView = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'wechatView'", LinearLayout.class);
    target.alipayView = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'alipayView'", LinearLayout.class);
    target.rechargeTypeView = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'rechargeTypeView'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'totalMoneyView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'couponView'", TextView.class);
    target.payMonyView = Utils.findRequiredViewAsType(source, R.id.tv_content_four, "field 'payMonyView'", TextView.class);
    target.payWayMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_choose_pay_way, "field 'payWayMoneyView'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatView = null;
    target.alipayView = null;
    target.rechargeTypeView = null;
    target.totalMoneyView = null;
    target.couponView = null;
    target.payMonyView = null;
    target.payWayMoneyView = null;
    target.rl = null;

    this.target = null;
  }
}
