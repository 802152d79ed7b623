/*
 * Connects PhoneChargeActivity's view fields to the views of a layout. The constructor looks up
 * each id under the given root view and stores the view in the matching field of the target, and
 * unbind sets all those fields back to null. It keeps the bound activity in target. unbind may run
 * only once, because it clears target and a second call throws.
 */
package com.norvenia.jiayou.view.activity;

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

public class PhoneChargeActivity_ViewBinding<T extends PhoneChargeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if its id is missing under source; the quoted field name is used in that
   * failure's message. The typed lookups also cast the view to the field's class.
   */
  public PhoneChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // view1 and views are plain View fields, so they use the untyped lookup and need no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rlJihua = Utils.findRequiredViewAsType(source, R.id.rl_jihua, "field 'rlJihua'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvMoney'", TextView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYh'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tvSaveMoney'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.txt_recharge_detial = Utils.findRequiredViewAsType(source, R.id.txt_recharge_detial, "field 'txt_recharge_detial'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the activity holds no views after this call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCombo = null;
    target.tvCharge = null;
    target.tvType = null;
    target.view1 = null;
    target.rlJihua = null;
    target.tvContent = null;
    target.etPhone = null;
    target.ivType = null;
    target.llItem = null;
    target.views = null;
    target.ivCancel = null;
    target.recyclerView = null;
    target.tvReduce = null;
    target.tvAdd = null;
    target.tvMoney = null;
    target.tvYh = null;
    target.tvTotalMoney = null;
    target.tvSaveMoney = null;
    target.btnRecharge = null;
    target.txt_recharge_detial = null;

    // Clearing target is what makes a second unbind throw IllegalStateException.
    this.target = null;
  }
}
