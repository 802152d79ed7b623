/*
 * Binds the views of one coupon row to the fields of a NumCouponAdapter.CouponHolder and clears
 * them again. The constructor looks up each view by id inside the row's root view and stores it in
 * the matching holder field. unbind nulls every field and forgets the target, so each binding can
 * be cleared only once. Both steps act on views and are marked for the UI thread.
 */
package com.norvenia.jiayou.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class NumCouponAdapter$CouponHolder_ViewBinding<T extends NumCouponAdapter.CouponHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NumCouponAdapter$CouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the inflated layout lacks this id, so the layout and these
    // ids must stay in step.
    target.couponLayout = Utils.findRequiredView(source, R.id.ll, "field 'couponLayout'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvLaiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tvLaiyuan'", TextView.class);
    target.tvShiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tvShiyong'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponLayout = null;
    target.tvAmount = null;
    target.tvReason = null;
    target.tvLaiyuan = null;
    target.tvShiyong = null;
    target.tvTime = null;
    target.iv = null;

    // Dropping the target here is what makes the check above fail on a repeated call.
    this.target = null;
  }
}
