/*
 * Assigns five TextView fields of the holder from the item view and nulls them in unbind(). These
 * are the tv_money, tv_time, tv_title and tv_use ids of the coupon layouts, plus the id tv.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * Binds the same five texts as the second group of MyViewHolder_ViewBinding.
 */
public class MyViewOlderHolder_ViewBinding<T extends MyViewOlderHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws, naming the field, if its id is absent or not a TextView. So the
   * item layout must contain all five ids, including tv.
   */
  public MyViewOlderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moneyView2 = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView2'", TextView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView2'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.useView2 = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'useView2'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyView2 = null;
    target.timeView2 = null;
    target.titleView = null;
    target.useView2 = null;
    target.tv = null;

    this.target = null;
  }
}
