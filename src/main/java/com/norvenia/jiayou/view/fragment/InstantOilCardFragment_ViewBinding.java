/*
 * Assigns InstantOilCardFragment's background, number and card layout fields from the inflated
 * view by id and nulls them on unbind.
 */
package com.norvenia.jiayou.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class InstantOilCardFragment_ViewBinding<T extends InstantOilCardFragment> implements Unbinder {
  protected T target;

  public InstantOilCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or if the view is not of the expected
    // type.
    target.cardBgLayout = Utils.findRequiredViewAsType(source, R.id.rl_oil_Card_bg, "field 'cardBgLayout'", RelativeLayout.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_number, "field 'numberView'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.rl_oilcard, "field 'cardLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardBgLayout = null;
    target.numberView = null;
    target.cardLayout = null;

    // Dropping the target makes a second unbind throw.
    this.target = null;
  }
}
