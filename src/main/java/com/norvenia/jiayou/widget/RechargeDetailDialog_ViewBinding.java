/*
 * ButterKnife binding for RechargeDetailDialog that fills listView and closeView from source by
 * id; unbind nulls both fields and the target.
 */
package com.norvenia.jiayou.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargeDetailDialog_ViewBinding<T extends RechargeDetailDialog> implements Unbinder {
  protected T target;

  public RechargeDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_recharge_detial, "field 'listView'", ListView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detial_close, "field 'closeView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.closeView = null;

    this.target = null;
  }
}
