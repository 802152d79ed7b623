/*
 * Connects ChangePhoneActivity's four view fields to the layout. The constructor looks each id up
 * in source and assigns the view to the target's field, and unbind clears the fields again.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong view type.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mobileView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mobileView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeView'", EditText.class);
    target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'sendCodeView'", TextView.class);
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileView = null;
    target.codeView = null;
    target.sendCodeView = null;
    target.confirmView = null;

    this.target = null;
  }
}
