/*
 * Binds the phone top-up screen's fields to views under a root view, and clears them in unbind().
 * Each lookup throws if its id is missing or the view has another class. unbind() nulls the same
 * ten fields, then the target, and a second call throws IllegalStateException.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * ButterKnife binding for NumChargeActivity, written by hand in the generated form. Only the
 * annotated fields are bound; the activity finds the rest itself with findViewById.
 */
public class NumChargeActivity_ViewBinding<T extends NumChargeActivity> implements Unbinder {
  protected T target;

  public NumChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    // The three dividers are untyped, so any View class works for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // tvTitle is filled from the shared toolbar_title id, not from an id named after the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Must be an EditText or a subclass, since the activity reads the phone number from it as
    // editable text.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlJihua = Utils.findRequiredViewAsType(source, R.id.rl_jihua, "field 'rlJihua'", RelativeLayout.class);
    target.tvShouMing = Utils.findRequiredViewAsType(source, R.id.tv_shouming, "field 'tvShouMing'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCombo = null;
    target.tvCharge = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.iv = null;
    target.rlJihua = null;
    target.tvShouMing = null;

    this.target = null;
  }
}
