/*
 * Connects CouponHolder's view fields to the views with matching ids inside the row, and clears
 * them again. The constructor looks up each id in source and assigns the view to the named field
 * of target. unbind nulls the same fields and then drops target, so a second unbind throws.
 */
package com.norvenia.jiayou.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class CouponHolder_ViewBinding<T extends CouponHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view is not of the
    // given class; the quoted field text is used only in that message.
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.rl_coupon_item, "field 'couponLayout'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'nameView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'descView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'timeView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'moneyView'", TextView.class);
    target.unitView = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitView'", TextView.class);
    target.useView = Utils.findRequiredViewAsType(source, R.id.tv_un_use, "field 'useView'", TextView.class);
    target.moneyView2 = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView2'", TextView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView2'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.useView2 = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'useView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponLayout = null;
    target.nameView = null;
    target.descView = null;
    target.timeView = null;
    target.moneyView = null;
    target.unitView = null;
    target.useView = null;
    target.moneyView2 = null;
    target.timeView2 = null;
    target.titleView = null;
    target.useView2 = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
