/*
 * Assigns InstantPackageHolder's two text fields from the row views with the matching ids, and
 * clears them in unbind. A missing id or a wrong view class makes the constructor throw. Calling
 * unbind twice also throws, because target is nulled after the first call.
 */
package com.norvenia.jiayou.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class InstantPackageHolder_ViewBinding<T extends InstantPackageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InstantPackageHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.amountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_zhe, "field 'amountView'", TextView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_time, "field 'discountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountView = null;
    target.discountView = null;

    this.target = null;
  }
}
