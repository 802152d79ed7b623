/*
 * Ties the recharge screen's fields to views found under a root view, and releases them again. The
 * constructor does one typed lookup per field. unbind() sets those same twenty fields to null and
 * then forgets the target, so the activity's code must not read them after unbinding. Several
 * fields use names that differ from their layout ids, so renaming an id in the layout means
 * editing the matching lookup here.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.ui.ClipViewPager;

/**
 * Binds the @BindView fields of NewRechargeActivity to the ids of new_recharge_activity. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class NewRechargeActivity_ViewBinding<T extends NewRechargeActivity> implements Unbinder {
  protected T target;

  public NewRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvYh = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'tvYh'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    // The pager must be the app's ClipViewPager class or a subclass; a stock ViewPager fails the
    // type check.
    target.oilCardViewpager = Utils.findRequiredViewAsType(source, R.id.oil_card_viewpager, "field 'oilCardViewpager'", ClipViewPager.class);
    // The field keeps its underscore name, iv_free, so the activity refers to it by that spelling.
    target.iv_free = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'iv_free'", ImageView.class);
    target.llShuoMing = Utils.findRequiredViewAsType(source, R.id.ll_shuoming, "field 'llShuoMing'", LinearLayout.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_saveMoney, "field 'tvSaveMoney'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvRechargeDetail = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail, "field 'tvRechargeDetail'", TextView.class);
    target.tvMonthLabel = Utils.findRequiredViewAsType(source, R.id.tv_month_label, "field 'tvMonthLabel'", TextView.class);
    // Field and id differ here: tvOriginalPrice reads from tv_original_label.
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_label, "field 'tvOriginalPrice'", TextView.class);
    // tvDiscountPrice reads from tv_discount_amount, not from an id with "price" in it.
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_label, "field 'tvDiscountLabel'", TextView.class);
    // Both save fields take ids with a "display" prefix: tv_display_save_label and
    // tv_display_save_amount.
    target.tvSaveLabel = Utils.findRequiredViewAsType(source, R.id.tv_display_save_label, "field 'tvSaveLabel'", TextView.class);
    target.tvSaveAmount = Utils.findRequiredViewAsType(source, R.id.tv_display_save_amount, "field 'tvSaveAmount'", TextView.class);
    target.tvYuanUnit = Utils.findRequiredViewAsType(source, R.id.tv_yuan_unit, "field 'tvYuanUnit'", TextView.class);
    // tvSpare is bound to tv_item_m; a layout without that id makes the whole binding throw.
    target.tvSpare = Utils.findRequiredViewAsType(source, R.id.tv_item_m, "field 'tvSpare'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTotalMoney = null;
    target.recyclerView = null;
    target.tvYh = null;
    target.btnRecharge = null;
    target.oilCardViewpager = null;
    target.iv_free = null;
    target.llShuoMing = null;
    target.tvSaveMoney = null;
    target.tvAdd = null;
    target.tvReduce = null;
    target.tvRechargeDetail = null;
    target.tvMonthLabel = null;
    target.tvOriginalPrice = null;
    target.tvDiscountPrice = null;
    target.tvDiscountLabel = null;
    target.tvSaveLabel = null;
    target.tvSaveAmount = null;
    target.tvYuanUnit = null;
    target.tvSpare = null;

    // Cleared last, so the guard above only trips after every field has been released.
    this.target = null;
  }
}
