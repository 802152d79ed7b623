/*
 * Copies the eight views of ChargePhoneActivity's layout into the activity's fields when
 * constructed. unbind() nulls them and then the target, and may run once only.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * ButterKnife binding for ChargePhoneActivity, written by hand in the generated form. Every view is
 * required; a missing id or a wrong view type throws, naming the field.
 */
public class ChargePhoneActivity_ViewBinding<T extends ChargePhoneActivity> implements Unbinder {
  protected T target;

  public ChargePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // tvTitle is read from R.id.toolbar_title, so the field name and the id differ.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    // view1 and view2 are only looked up, with no cast, so any View type satisfies them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.viewPager = null;
    target.iv = null;
    target.tvCombo = null;
    target.tvCharge = null;
    target.view1 = null;
    target.view2 = null;
    target.etPhone = null;

    this.target = null;
  }
}
