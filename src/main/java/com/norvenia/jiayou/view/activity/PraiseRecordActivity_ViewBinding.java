/*
 * Binds two fields of the prize-record screen to views under a root view, and nulls them on
 * unbind(), after which a second call throws.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * Binds the prize list (a ListView, though the field is named recyclerView) and the empty text.
 */
public class PraiseRecordActivity_ViewBinding<T extends PraiseRecordActivity> implements Unbinder {
  protected T target;

  public PraiseRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The check is against ListView, so swapping the layout to a RecyclerView would fail here
    // despite the field's name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
