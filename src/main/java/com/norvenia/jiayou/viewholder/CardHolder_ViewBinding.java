/*
 * ButterKnife binding for CardHolder. The constructor looks up three views by id in source and
 * assigns them to the target's fields, and unbind clears them.
 */
package com.norvenia.jiayou.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class CardHolder_ViewBinding<T extends CardHolder> implements Unbinder {
  protected T target;

  public CardHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'cardNumberView'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardNumberView = null;
    target.ivType = null;
    target.deleteView = null;

    this.target = null;
  }
}
