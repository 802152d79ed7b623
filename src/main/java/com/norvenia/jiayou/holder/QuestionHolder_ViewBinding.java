/*
 * Binds the holder's title TextView by id and nulls it again in unbind().
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class QuestionHolder_ViewBinding<T extends QuestionHolder> implements Unbinder {
  protected T target;

  /**
   * Throws if item_question_title is missing from the item view or is not a TextView.
   */
  public QuestionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_question_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;

    this.target = null;
  }
}
