/*
 * Connects LoginActivity's annotated view fields to the views inside a given root view, and clears
 * them again. The constructor looks up each id, checks its type and writes the view straight into
 * the target's field, so those fields cannot be private. unbind nulls the same fields and drops
 * the target, so the views are no longer held once it has run.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * The type parameter lets the same binding serve LoginActivity subclasses.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has a different class; the
    // quoted field name is used in that error message.
    target.loginView = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'loginView'", Button.class);
    target.loginTypeView = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'loginTypeView'", TextView.class);
    target.registerView = Utils.findRequiredViewAsType(source, R.id.tv_register2, "field 'registerView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.et_phone_or_account, "field 'mobileView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.et_code_or_pwd, "field 'codeView'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'passwordLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'codeLayout'", LinearLayout.class);
    target.showPasswordView = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'showPasswordView'", ImageView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'passwordView'", EditText.class);
    target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.tv_getcode_or_showpwd, "field 'sendCodeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginView = null;
    target.loginTypeView = null;
    target.registerView = null;
    target.mobileView = null;
    target.codeView = null;
    target.passwordLayout = null;
    target.codeLayout = null;
    target.showPasswordView = null;
    target.passwordView = null;
    target.sendCodeView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
