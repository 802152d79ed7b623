/*
 * Sets SafeFragment's five view fields from its inflated layout and clears them again. The
 * constructor finds each view by id with Utils.findRequiredViewAsType, which throws if a view is
 * missing or has another type, so the layout must contain all five ids. unbind sets the same
 * fields to null and drops the target.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SafeFragment_ViewBinding<T extends SafeFragment> implements Unbinder {
  protected T target;

  public SafeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.yb_homepage_banner, "field 'banner'", Banner.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After unbind has run the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.banner = null;
    target.iv2 = null;
    target.iv3 = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
