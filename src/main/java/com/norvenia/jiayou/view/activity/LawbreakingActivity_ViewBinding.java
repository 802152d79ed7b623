/*
 * Binds LawbreakingActivity's list and empty-text views by id, throwing with the field's name when
 * either is missing. unbind() clears both and may run once only.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class LawbreakingActivity_ViewBinding<T extends LawbreakingActivity> implements Unbinder {
  protected T target;

  public LawbreakingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
