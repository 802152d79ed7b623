/*
 * Sets an OilCardFragment's four view fields from its inflated layout and clears them again. The
 * constructor looks up each view by id with Utils.findRequiredViewAsType, which throws if a view
 * is missing or has the wrong type. unbind nulls the same four fields and then drops the target.
 */
package com.norvenia.jiayou.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class OilCardFragment_ViewBinding<T extends OilCardFragment> implements Unbinder {
  protected T target;

  public OilCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardLayout'", LinearLayout.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_number, "field 'numberView'", TextView.class);
    target.returnedView = Utils.findRequiredViewAsType(source, R.id.tv_money_returned, "field 'returnedView'", TextView.class);
    target.returnView = Utils.findRequiredViewAsType(source, R.id.tv_money_to_return, "field 'returnView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardLayout = null;
    target.numberView = null;
    target.returnedView = null;
    target.returnView = null;

    this.target = null;
  }
}
