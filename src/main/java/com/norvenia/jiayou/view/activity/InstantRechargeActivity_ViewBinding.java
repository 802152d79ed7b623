/*
 * Looks up each of InstantRechargeActivity's seven view fields by layout id and assigns it in the
 * constructor, then sets them all back to null in unbind. The binding keeps the activity in target
 * until it is unbound.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class InstantRechargeActivity_ViewBinding<T extends InstantRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if a view id is absent from
   * the layout or has another type.
   */
  public InstantRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.oilCardViewpager = Utils.findRequiredViewAsType(source, R.id.vp_oilcard, "field 'oilCardViewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_choice_money_package, "field 'recyclerView'", RecyclerView.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'rechargeView'", Button.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
    target.saveMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'saveMoneyView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'couponView'", TextView.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oilCardViewpager = null;
    target.recyclerView = null;
    target.rechargeView = null;
    target.totalMoneyView = null;
    target.saveMoneyView = null;
    target.couponView = null;
    target.ivRecharge = null;

    this.target = null;
  }
}
