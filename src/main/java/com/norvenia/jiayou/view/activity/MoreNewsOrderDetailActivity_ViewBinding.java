package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * ButterKnife binding for MoreNewsOrderDetailActivity. Every view is required, and a missing or
 * mistyped view throws, naming the field.
 */
public class MoreNewsOrderDetailActivity_ViewBinding<T extends MoreNewsOrderDetailActivity> implements Unbinder {
  protected T target;

  public MoreNewsOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    // The names cross over here: tvPay, the paid amount, is bound to R.id.pay, while tvSure, the
    // pay button, is bound to R.id.tv_pay. Check the ids, not the field names, when editing the
    // layout.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // llPay is bound as a plain View, so the layout may use any view type for the pay bar.
    target.llPay = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvSure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
    target.tvOilNo = Utils.findRequiredViewAsType(source, R.id.tv_oil_no, "field 'tvOilNo'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears all fields so the activity drops its view references. A second unbind throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvAmount = null;
    target.tvContent = null;
    target.tvYh = null;
    target.tvPay = null;
    target.tvOrderNumber = null;
    target.tvType = null;
    target.tvOrderTime = null;
    target.recyclerView = null;
    target.llPay = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.rlItem = null;
    target.tv1 = null;
    target.tvTypes = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvOilType = null;
    target.tvOilNo = null;
    target.tvOil = null;
    target.tv = null;

    this.target = null;
  }
}
