/*
 * Binds the activity's view fields to views in its layout and clears them again. The constructor
 * looks up each field's id in source, casting to the field's type where one is given, and fails
 * with that field's name in the message if the view is required but missing. unbind nulls the same
 * fields and then drops the target, so it can run only once per binding.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run in field order, so the first missing or wrong-typed view stops the binding,
   * and any fields after it stay unset.
   */
  public ShopOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_tupiao, "field 'iv'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_geige, "field 'tvGuige'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReduce'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // The rls and view fields use findRequiredView with no type, because they are declared as
    // plain View.
    target.rls = Utils.findRequiredView(source, R.id.rl, "field 'rls'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSinglePrcice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSinglePrcice'", TextView.class);
    target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNo'", TextView.class);
    target.tvFahuoNo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_no, "field 'tvFahuoNo'", TextView.class);
    target.tvShouhuoNo = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_no, "field 'tvShouhuoNo'", TextView.class);
    target.ivs = Utils.findRequiredViewAsType(source, R.id.ivs, "field 'ivs'", ImageView.class);
    target.rlYh = Utils.findRequiredViewAsType(source, R.id.rl_yh, "field 'rlYh'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvRelPay = Utils.findRequiredViewAsType(source, R.id.tv_rel_pay, "field 'tvRelPay'", TextView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException instead of clearing the
   * fields again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.iv = null;
    target.tvShopName = null;
    target.tvGuige = null;
    target.tvReduce = null;
    target.tvPay = null;
    target.tvOrderInfo = null;
    target.tvOrderNo = null;
    target.rls = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.tvNumber = null;
    target.tvSinglePrcice = null;
    target.tvPayNo = null;
    target.tvFahuoNo = null;
    target.tvShouhuoNo = null;
    target.ivs = null;
    target.rlYh = null;
    target.view = null;
    target.tvType = null;
    target.tvPayType = null;
    target.tvYunfei = null;
    target.tvRelPay = null;

    // The target is cleared last, so the binding no longer keeps the activity reachable and any
    // later unbind call is rejected.
    this.target = null;
  }
}
