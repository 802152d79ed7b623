/*
 * Looks up the holder's single ImageView by id at construction and nulls it again in unbind().
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class FeedbackHolder_ViewBinding<T extends FeedbackHolder> implements Unbinder {
  protected T target;

  /**
   * Throws at once if the layout lacks this id or the view there is not an ImageView.
   */
  public FeedbackHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
