/*
 * Binds the goods grid and its pull-to-refresh layout from the fragment's root view as soon as the
 * binding is constructed. unbind then nulls both fields and drops the target, so a second unbind
 * throws.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the goods grid and its refresh layout. Each id is required.
 */
public class ShopListFragment_ViewBinding<T extends ShopListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType also checks the view's class, so a layout whose view under this id is
    // not a SmartRefreshLayout fails here at bind time.
    target.smartRefrshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefrshlayout, "field 'smartRefrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefrshlayout = null;

    this.target = null;
  }
}
