/*
 * Wires the register screen's views into a RegisterActivity's package-visible fields and later
 * clears them. The constructor looks up each view by id in the given source view and assigns it to
 * the target, so the activity can only use those fields after this object is created. unbind
 * reverses this and can run only once. Several fields take ids under different names, for example
 * etPhone from et_phone_or_account and etCode from et_code_or_pwd, so a layout id change must be
 * matched here as well as in the activity.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or, for the typed lookups, if the view has
   * another class; the quoted field text only feeds that error message.
   */
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_or_account, "field 'etPhone'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.showPasswordView = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'showPasswordView'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code_or_pwd, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // The three separator views are kept as plain View, so no type check applies to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvLoginNew = Utils.findRequiredViewAsType(source, R.id.tv_login_new, "field 'tvLoginNew'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.ivCancel = null;
    target.etPwd = null;
    target.showPasswordView = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvLoginNew = null;
    target.ivBack = null;
    target.llLogin = null;
    target.tvContent = null;

    this.target = null;
  }
}
