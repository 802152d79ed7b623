/*
 * Connects seven views of a LoginByPwdActivity to its fields and later clears them again. The
 * constructor looks up each view by id inside the given source view and assigns it. ButterKnife's
 * findRequiredViewAsType throws when an id is absent or the view has another type. unbind nulls
 * the same fields and can run only once.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class LoginByPwdActivity_ViewBinding<T extends LoginByPwdActivity> implements Unbinder {
  protected T target;

  public LoginByPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.ivShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of the first unbind, a second call lands here and
    // throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etPhoneNumber = null;
    target.ivCancel = null;
    target.etCode = null;
    target.ivLogin = null;
    target.ivShowPwd = null;
    target.tvXieyi = null;

    this.target = null;
  }
}
