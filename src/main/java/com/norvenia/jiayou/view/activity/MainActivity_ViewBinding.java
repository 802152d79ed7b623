/*
 * Binder that also keeps each tab view in its own field, so unbind() can detach the click
 * listeners it installed. Each tab is looked up once as a plain View, cast to TextView for the
 * activity's field, and given a DebouncingOnClickListener that calls target.tabClick. lightColor
 * is a resolved colour int read through the source view's context, not a view, so unbind() leaves
 * it untouched.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.widget.CustomViewPager;

/**
 * Binds the four tabs, the pager, the floating recharge image and the link colour of the privacy
 * dialog. A tap on any tab goes to tabClick(View).
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove this tab's listener even after target's fields are nulled.
   */
  private View viewTvHome;

  private View viewTvFind;

  private View viewTvSafe;

  private View viewTvMine;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'homeView' and method 'tabClick'");
    target.homeView = Utils.castView(view, R.id.tv_home, "field 'homeView'", TextView.class);
    viewTvHome = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // run tabClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'findView' and method 'tabClick'");
    target.findView = Utils.castView(view, R.id.tv_find, "field 'findView'", TextView.class);
    viewTvFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'safeView' and method 'tabClick'");
    target.safeView = Utils.castView(view, R.id.tv_safe, "field 'safeView'", TextView.class);
    viewTvSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mineView' and method 'tabClick'");
    target.mineView = Utils.castView(view, R.id.tv_mine, "field 'mineView'", TextView.class);
    viewTvMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);

    Context context = source.getContext();
    // Resolved once at bind time; ContextCompat returns the colour on old and new platform
    // versions alike.
    target.lightColor = ContextCompat.getColor(context, R.color.light_color);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeView = null;
    target.findView = null;
    target.safeView = null;
    target.mineView = null;
    target.viewPager = null;
    target.ivEmpty = null;

    // Listeners are cleared so the tab views no longer reach the activity through target.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvFind.setOnClickListener(null);
    viewTvFind = null;
    viewTvSafe.setOnClickListener(null);
    viewTvSafe = null;
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;

    this.target = null;
  }
}
