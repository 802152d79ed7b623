/*
 * Links NewPoiKeywordSearchActivity's nine view fields to the inflated layout and releases them
 * later. The constructor finds each view by id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is missing and names the field in the message.
 * ButterKnife.bind, called in onCreate after setContentView, reaches this class by its name.
 * unbind nulls the same fields and then the target, so any later unbind throws.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPoiKeywordSearchActivity_ViewBinding<T extends NewPoiKeywordSearchActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  protected T target;

  public NewPoiKeywordSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout set by setContentView, or binding fails at this lookup.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.vf_ads, "field 'adsView'", ViewFlipper.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;
    target.rls = null;
    target.tvAddress = null;
    target.ivRecharge = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.adsView = null;
    target.ivBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
