/*
 * Binds the activity's annotated view fields to views found in a layout and clears them again. The
 * constructor keeps the target and assigns each field by resource ID. unbind nulls every field and
 * then the target, so a binding can be cleared only once.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  public BindMobileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws if the ID is absent or, for typed lookups, if
    // the view has another type, and puts the quoted field name in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_or_account, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code_or_pwd, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.etPwds = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwds'", EditText.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSure = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.etPwds = null;
    target.etAgain = null;

    this.target = null;
  }
}
