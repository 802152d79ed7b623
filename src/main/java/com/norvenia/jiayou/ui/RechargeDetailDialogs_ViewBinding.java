/*
 * ButterKnife binder for RechargeDetailDialogs. The constructor fills the list and close-icon
 * fields from the given view, with every lookup required, and unbind nulls them and drops the
 * dialog.
 */
package com.norvenia.jiayou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargeDetailDialogs_ViewBinding<T extends RechargeDetailDialogs> implements Unbinder {
  protected T target;

  public RechargeDetailDialogs_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_recharge_detial, "field 'listView'", ListView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detial_close, "field 'closeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.closeView = null;

    this.target = null;
  }
}
