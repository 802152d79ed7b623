/*
 * Fills RechargeActivity's seventeen bound view fields from a source view by id, and empties them
 * again on unbind. The constructor keeps the target and assigns each field. unbind nulls the same
 * fields and then the target, so the binding can be cleared only once.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * The activity whose fields are assigned; it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. A missing view
   * or a wrong type makes ButterKnife throw, naming the field from the description string.
   */
  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'rechargeView'", Button.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", LinearLayout.class);
    target.oilCardViewpager = Utils.findRequiredViewAsType(source, R.id.vp_oilcard, "field 'oilCardViewpager'", ViewPager.class);
    target.reduceView = Utils.findRequiredViewAsType(source, R.id.iv_addoil_reduce, "field 'reduceView'", ImageView.class);
    target.plusView = Utils.findRequiredViewAsType(source, R.id.iv_addoil_plus, "field 'plusView'", ImageView.class);
    target.inputMoneyView = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'inputMoneyView'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_choice_money_package, "field 'recyclerView'", RecyclerView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.txt_addoil_time, "field 'timeView'", TextView.class);
    target.marketPriceView = Utils.findRequiredViewAsType(source, R.id.txt_addoil_original_price, "field 'marketPriceView'", TextView.class);
    target.salePriceView = Utils.findRequiredViewAsType(source, R.id.txt_addoil_discount_price, "field 'salePriceView'", TextView.class);
    target.saveMoneyView = Utils.findRequiredViewAsType(source, R.id.txt_addoil_save_price, "field 'saveMoneyView'", TextView.class);
    target.payDetailLayout = Utils.findRequiredViewAsType(source, R.id.rl_pay_detail_content, "field 'payDetailLayout'", RelativeLayout.class);
    target.monthMoneyView = Utils.findRequiredViewAsType(source, R.id.txt_arrival_time, "field 'monthMoneyView'", TextView.class);
    target.rechargeDetailView = Utils.findRequiredViewAsType(source, R.id.txt_recharge_detial, "field 'rechargeDetailView'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.txt_coupon_detial, "field 'couponView'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoneyView'", TextView.class);
    target.saveMoneyView2 = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'saveMoneyView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeView = null;
    target.rootView = null;
    target.oilCardViewpager = null;
    target.reduceView = null;
    target.plusView = null;
    target.inputMoneyView = null;
    target.recyclerView = null;
    target.timeView = null;
    target.marketPriceView = null;
    target.salePriceView = null;
    target.saveMoneyView = null;
    target.payDetailLayout = null;
    target.monthMoneyView = null;
    target.rechargeDetailView = null;
    target.couponView = null;
    target.totalMoneyView = null;
    target.saveMoneyView2 = null;

    this.target = null;
  }
}
