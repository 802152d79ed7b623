/*
 * Binds the six card views of a MyOilCardFragment by resource id and clears them again in
 * unbind(). A second unbind() throws, because target is nulled at the end.
 */
package com.norvenia.jiayou.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class MyOilCardFragment_ViewBinding<T extends MyOilCardFragment> implements Unbinder {
  protected T target;

  public MyOilCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Field names differ from the ids they map to, so renaming an id in the layout means editing
    // the constant here. A missing id fails binding with the quoted field name in the message.
    target.cardBgLayout = Utils.findRequiredViewAsType(source, R.id.rl_oil_Card_bg, "field 'cardBgLayout'", RelativeLayout.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'deleteView'", ImageView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_number, "field 'numberView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_card_owner_name, "field 'nameView'", TextView.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_default, "field 'defaultLayout'", LinearLayout.class);
    target.defaultView = Utils.findRequiredViewAsType(source, R.id.iv_set_as_default, "field 'defaultView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardBgLayout = null;
    target.deleteView = null;
    target.numberView = null;
    target.nameView = null;
    target.defaultLayout = null;
    target.defaultView = null;

    this.target = null;
  }
}
