/*
 * Connects OrderBuyActivity's annotated view fields to the views in its layout, as ButterKnife's
 * binding step for that activity, and releases them again. The constructor looks up each id in the
 * given source view, casts the view to the field's type and stores it in the target. unbind then
 * clears those same fields and finally the target itself.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class OrderBuyActivity_ViewBinding<T extends OrderBuyActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  public OrderBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type, so the layout and the fields must agree.
    target.rlChooseAddress = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rlChooseAddress'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_tupiao, "field 'iv'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvGG = Utils.findRequiredViewAsType(source, R.id.tv_geige, "field 'tvGG'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvChooseNumber = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tvChooseNumber'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so a field added there must also be added
    // here.
    target.rlChooseAddress = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvAddress = null;
    target.iv = null;
    target.tvShopName = null;
    target.tvGG = null;
    target.tvNumber = null;
    target.tvReduce = null;
    target.tvAdd = null;
    target.tvChooseNumber = null;
    target.tvShopPrice = null;
    target.tvTotalPrice = null;
    target.tvSure = null;
    target.tvPrice = null;

    this.target = null;
  }
}
