/*
 * Binds the two clickable rows of the safety screen into SafeActivity and nulls them again on
 * unbind. A missing id fails at construction, and unbind throws if the bindings were already
 * cleared.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  public SafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlJiayou = Utils.findRequiredViewAsType(source, R.id.rl_jiayou, "field 'rlJiayou'", RelativeLayout.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlJiayou = null;
    target.rlQuestion = null;

    // Dropping target makes this binder unusable afterwards and stops it holding the activity.
    this.target = null;
  }
}
