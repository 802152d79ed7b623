/*
 * Assigns CouponFragment's view fields from the inflated layout by id and clears them on unbind;
 * the fields are package-private so this class can set them.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  public CouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the layout lacks the id, so a
    // layout change breaks binding at onCreateView.
    target.comm_toolbar = Utils.findRequiredView(source, R.id.comm_toolbar, "field 'comm_toolbar'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_coupon, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comm_toolbar = null;
    target.smartRefreshLayout = null;
    target.tvEmpty = null;
    target.recyclerView = null;

    this.target = null;
  }
}
