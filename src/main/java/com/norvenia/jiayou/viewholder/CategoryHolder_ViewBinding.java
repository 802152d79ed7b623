/*
 * ButterKnife binding for CategoryHolder that fills imageView from id iv and categoryView from id
 * tv; unbind nulls both fields.
 */
package com.norvenia.jiayou.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class CategoryHolder_ViewBinding<T extends CategoryHolder> implements Unbinder {
  protected T target;

  public CategoryHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'categoryView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, since target is nulled only after both fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.categoryView = null;

    this.target = null;
  }
}
