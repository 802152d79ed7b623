/*
 * Fills MainFragment's three annotated view fields from its inflated layout and nulls them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field named recyclerView is looked up with the recyclerView_two id, matching its
    // annotation. A missing id or wrong view type throws, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerView'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivEmpty = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
