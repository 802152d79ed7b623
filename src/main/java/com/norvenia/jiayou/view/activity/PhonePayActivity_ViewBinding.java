/*
 * Binds PhonePayActivity's view fields to views in its layout and releases them again. The
 * constructor looks up each id in source and stores the view in the matching field.
 * findRequiredViewAsType throws, naming the field, if the id is missing or the view has another
 * type. ButterKnife.bind(this) in onCreate reaches this class, so it must run after
 * setContentView.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class PhonePayActivity_ViewBinding<T extends PhonePayActivity> implements Unbinder {
  protected T target;

  public PhonePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wechatView = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'wechatView'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.alipayView = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'alipayView'", LinearLayout.class);
    target.rechargeTypeView = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'rechargeTypeView'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'totalMoneyView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'couponView'", TextView.class);
    target.payMonyView = Utils.findRequiredViewAsType(source, R.id.tv_content_four, "field 'payMonyView'", TextView.class);
    target.payWayMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_choose_pay_way, "field 'payWayMoneyView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls every field and then the target, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatView = null;
    target.tvOne = null;
    target.alipayView = null;
    target.rechargeTypeView = null;
    target.totalMoneyView = null;
    target.couponView = null;
    target.payMonyView = null;
    target.payWayMoneyView = null;

    this.target = null;
  }
}
