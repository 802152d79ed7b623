/*
 * Binds five TextView fields of the coupon card holder from the item view and clears them in
 * unbind(). The field names match the other coupon holders, but here they map to the
 * item_coupon_list_* family of ids.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * Binds the five @BindView texts of the coupon card.
 */
public class MyViewTopHolder_ViewBinding<T extends MyViewTopHolder> implements Unbinder {
  protected T target;

  /**
   * The ids are used as they stand: titleView comes from item_isuedtouser_details and tv from
   * itme_coupon_list_limit. Renaming either id in the layout makes its lookup throw at bind time.
   */
  public MyViewTopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.moneyView2 = Utils.findRequiredViewAsType(source, R.id.item_coupon_list_money, "field 'moneyView2'", TextView.class);
    target.useView2 = Utils.findRequiredViewAsType(source, R.id.item_coupon_list_usefor, "field 'useView2'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_isuedtouser_details, "field 'titleView'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.itme_coupon_list_limit, "field 'tv'", TextView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.item_coupon_list_invaTime, "field 'timeView2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind() is allowed; the first one nulls target and a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyView2 = null;
    target.useView2 = null;
    target.titleView = null;
    target.tv = null;
    target.timeView2 = null;

    this.target = null;
  }
}
