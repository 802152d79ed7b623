package com.norvenia.jiayou.view.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * NewRechargeOilCardFragment binds no views; this binding only keeps bind/unbind in the usual form.
 */
public class NewRechargeOilCardFragment_ViewBinding<T extends NewRechargeOilCardFragment> implements Unbinder {
  protected T target;

  public NewRechargeOilCardFragment_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
