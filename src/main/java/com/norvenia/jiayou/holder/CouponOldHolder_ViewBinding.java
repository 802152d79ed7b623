/*
 * Gives a coupon holder its four TextView fields from the item view and releases them in unbind().
 * The ids are the same tv_* ids as the other coupon holder binding.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * Binds the four coupon texts; each must exist in the item layout as a TextView.
 */
public class CouponOldHolder_ViewBinding<T extends CouponOldHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view that is not a TextView throws here, naming
   * the field, before the holder is used.
   */
  public CouponOldHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView2'", TextView.class);
    target.useView2 = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'useView2'", TextView.class);
    target.moneyView2 = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; target is null after the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.timeView2 = null;
    target.useView2 = null;
    target.moneyView2 = null;

    this.target = null;
  }
}
