/*
 * ButterKnife binder for RechargeDetailDialoges. The constructor fills the dialog's list, close
 * icon and title fields from the given view, and unbind sets them back to null and drops the
 * dialog.
 */
package com.norvenia.jiayou.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargeDetailDialoges_ViewBinding<T extends RechargeDetailDialoges> implements Unbinder {
  protected T target;

  public RechargeDetailDialoges_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view, or one of another type, fails binding at once
    // rather than leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_recharge_detial, "field 'listView'", ListView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detial_close, "field 'closeView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.closeView = null;
    target.tvTitle = null;

    this.target = null;
  }
}
