/*
 * Binds and clears the three view fields of ShopOrderListFragment in the ButterKnife style. The
 * constructor looks each view up by id in the inflated layout and assigns it to the target,
 * failing with a message that names the field when the view is missing or has the wrong type.
 * unbind sets those fields to null and throws if it is called a second time.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopOrderListFragment_ViewBinding<T extends ShopOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefrshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefrshlayout, "field 'smartRefrshlayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefrshlayout = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
