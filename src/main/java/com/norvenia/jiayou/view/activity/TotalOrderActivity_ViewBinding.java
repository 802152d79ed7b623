/*
 * ButterKnife view binding for TotalOrderActivity: the constructor finds each view by id inside
 * source and writes it into the activity's fields, and unbind sets them back to null.
 */
package com.norvenia.jiayou.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class TotalOrderActivity_ViewBinding<T extends TotalOrderActivity> implements Unbinder {
  protected T target;

  public TotalOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw an IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tv = null;
    target.tablayout = null;
    target.viewpager = null;
    target.iv = null;
    target.rlTitle = null;
    target.view = null;

    this.target = null;
  }
}
