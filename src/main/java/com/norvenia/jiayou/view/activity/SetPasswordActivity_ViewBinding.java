package com.norvenia.jiayou.view.activity;

import android.view.View;

import butterknife.Unbinder;

/**
 * ButterKnife binding for SetPasswordActivity, which has no bound views or click methods.
 */
public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  public SetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
