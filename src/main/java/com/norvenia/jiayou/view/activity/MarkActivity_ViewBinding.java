/*
 * Connects the annotated view fields of a MarkActivity to the views found under a root view, and
 * later disconnects them. ButterKnife.bind(this) in MarkActivity leads to this constructor, which
 * looks up each id in source, checks the view's class and assigns the matching field on target.
 * unbind sets the same fields back to null and then drops target, so a second unbind fails.
 */
package com.norvenia.jiayou.view.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.youth.banner.Banner;

/**
 * T can be MarkActivity or a subclass. The bound fields are package-private, so this class can
 * assign them because it is in the same package.
 */
public class MarkActivity_ViewBinding<T extends MarkActivity> implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is absent under source or the view is not of the
   * given class. Its message names the field, so a layout missing R.id.iv_car_two fails here, when
   * the binding is made, instead of later on first use.
   */
  public MarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter. Adding a
    // @BindView field in MarkActivity needs a matching line here and in unbind.
    target.ybHomepageBanner = Utils.findRequiredViewAsType(source, R.id.yb_homepage_banner, "field 'ybHomepageBanner'", Banner.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_one, "field 'recyclerViewOne'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2SellPrice = Utils.findRequiredViewAsType(source, R.id.tv2_sell_price, "field 'tv2SellPrice'", TextView.class);
    target.tv3OrginPrice = Utils.findRequiredViewAsType(source, R.id.tv3_orgin_price, "field 'tv3OrginPrice'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5SellPrice = Utils.findRequiredViewAsType(source, R.id.tv5_sell_price, "field 'tv5SellPrice'", TextView.class);
    target.tv6OrginPrice = Utils.findRequiredViewAsType(source, R.id.tv6_orgin_price, "field 'tv6OrginPrice'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8SellPrice = Utils.findRequiredViewAsType(source, R.id.tv8_sell_price, "field 'tv8SellPrice'", TextView.class);
    target.tv9OrginPrice = Utils.findRequiredViewAsType(source, R.id.tv9_orgin_price, "field 'tv9OrginPrice'", TextView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", TextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
    target.ivCarOne = Utils.findRequiredViewAsType(source, R.id.iv_car_one, "field 'ivCarOne'", ImageView.class);
    target.ivCarTwo = Utils.findRequiredViewAsType(source, R.id.iv_car_two, "field 'ivCarTwo'", ImageView.class);
    target.ivCarThree = Utils.findRequiredViewAsType(source, R.id.iv_car_three, "field 'ivCarThree'", ImageView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, R.id.tv_four_name, "field 'tvFourName'", TextView.class);
    target.ivFujinOne = Utils.findRequiredViewAsType(source, R.id.iv_fujin_one, "field 'ivFujinOne'", ImageView.class);
    target.ivFujinTwo = Utils.findRequiredViewAsType(source, R.id.iv_fujin_two, "field 'ivFujinTwo'", ImageView.class);
    target.ivFujinThree = Utils.findRequiredViewAsType(source, R.id.iv_fujin_three, "field 'ivFujinThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the null check and the clearing below use the same reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected while the MarkActivity object itself
    // may still be reachable.
    target.ybHomepageBanner = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.etName = null;
    target.recyclerViewOne = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.collapsingtoolbarlayout = null;
    target.viewpager = null;
    target.mainContent = null;
    target.iv1 = null;
    target.tv1 = null;
    target.tv2SellPrice = null;
    target.tv3OrginPrice = null;
    target.iv2 = null;
    target.tv4 = null;
    target.tv5SellPrice = null;
    target.tv6OrginPrice = null;
    target.iv3 = null;
    target.tv7 = null;
    target.tv8SellPrice = null;
    target.tv9OrginPrice = null;
    target.tvOneName = null;
    target.tvTwoName = null;
    target.ivCarOne = null;
    target.ivCarTwo = null;
    target.ivCarThree = null;
    target.tvThreeName = null;
    target.tvFourName = null;
    target.ivFujinOne = null;
    target.ivFujinTwo = null;
    target.ivFujinThree = null;

    // Clearing target makes any later unbind call hit the guard above.
    this.target = null;
  }
}
