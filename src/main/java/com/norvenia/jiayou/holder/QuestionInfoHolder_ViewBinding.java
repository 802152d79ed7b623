/*
 * Binds the holder's title and intro TextViews from the item view and clears both in unbind().
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class QuestionInfoHolder_ViewBinding<T extends QuestionInfoHolder> implements Unbinder {
  protected T target;

  /**
   * Both lookups are required, so the layout must hold the ids title and intro as TextViews, or
   * binding throws.
   */
  public QuestionInfoHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.introView = Utils.findRequiredViewAsType(source, R.id.intro, "field 'introView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.introView = null;

    this.target = null;
  }
}
