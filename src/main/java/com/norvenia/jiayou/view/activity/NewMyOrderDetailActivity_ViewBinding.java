/*
 * Connects the order-detail activity's view fields to views under a root view, and later clears
 * them. The constructor looks up each id under source and stores the result in the target's field
 * of the same role. Any missing id or wrong view class stops the constructor with an exception,
 * whose message names the field given in the description string. unbind() nulls the same fields
 * and then the stored target. It must therefore follow the constructor, and only one call of it
 * succeeds.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.view.MyRecyclerView;

/**
 * ButterKnife binding for NewMyOrderDetailActivity, written by hand in the generated form. Here
 * tv_pay is the paid amount and tv_sure the pay button.
 */
public class NewMyOrderDetailActivity_ViewBinding<T extends NewMyOrderDetailActivity> implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  public NewMyOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Looked up without a class check, so the container may be any View subclass.
    target.llPay = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // The view at this id must be a MyRecyclerView or a subclass of it; a plain support
    // RecyclerView fails the cast here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvType = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvYh = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.rlItem = null;
    target.recyclerView = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPhoneNumber = null;
    target.tv1 = null;

    this.target = null;
  }
}
