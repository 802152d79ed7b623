/*
 * Connects PayActivity's nine view fields to the views in a layout and later clears them. The
 * constructor fills every field from the source view, and unbind sets each back to null and drops
 * the target.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the expected
   * class, and the quoted field name appears in the message.
   */
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wechatView = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'wechatView'", LinearLayout.class);
    target.alipayView = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'alipayView'", LinearLayout.class);
    target.rechargeTypeView = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'rechargeTypeView'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'totalMoneyView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.tv_content_three, "field 'couponView'", TextView.class);
    target.payMonyView = Utils.findRequiredViewAsType(source, R.id.tv_content_four, "field 'payMonyView'", TextView.class);
    target.payWayMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_choose_pay_way, "field 'payWayMoneyView'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wechatView = null;
    target.alipayView = null;
    target.rechargeTypeView = null;
    target.totalMoneyView = null;
    target.couponView = null;
    target.payMonyView = null;
    target.payWayMoneyView = null;
    target.tvOne = null;
    target.tvOil = null;

    this.target = null;
  }
}
