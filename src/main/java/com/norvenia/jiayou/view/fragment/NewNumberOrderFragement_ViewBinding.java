/*
 * Fills the list, pull-to-refresh and empty-message fields of a NewNumberOrderFragement from its
 * layout by resource id, and nulls them in unbind(). unbind() may run only once, because it clears
 * target last.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewNumberOrderFragement_ViewBinding<T extends NewNumberOrderFragement> implements Unbinder {
  protected T target;

  public NewNumberOrderFragement_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent or the
    // view is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefrshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefrshlayout, "field 'smartRefrshlayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefrshlayout = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
