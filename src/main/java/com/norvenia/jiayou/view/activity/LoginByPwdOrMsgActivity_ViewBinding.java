/*
 * Connects eight views of a LoginByPwdOrMsgActivity, including the get-code text and the
 * switch-to-password link, to its fields, and clears them again. The constructor resolves each id
 * in the source view with findRequiredViewAsType, which throws if a view is missing or of the
 * wrong type. The layout passed in must therefore contain all eight ids, and unbind nulls those
 * fields once.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class LoginByPwdOrMsgActivity_ViewBinding<T extends LoginByPwdOrMsgActivity> implements Unbinder {
  protected T target;

  public LoginByPwdOrMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvLoginByPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_by_pwd, "field 'tvLoginByPwd'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null from the previous call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvLoginByPwd = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.ivBack = null;
    target.ivLogin = null;
    target.tvXieyi = null;

    this.target = null;
  }
}
