/*
 * Connects each view field of a MineFragment to the matching view in its inflated layout, and
 * later clears those fields again. The constructor looks up 23 views by resource id and casts each
 * one to its declared type. unbind() nulls the same fields and then drops the held fragment. The
 * calls must come in order: construct once, then unbind once, because a second unbind() fails.
 */
package com.norvenia.jiayou.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind() sets it to null, and that null is also the sign
   * that the bindings were cleared.
   */
  protected T target;

  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted text
    // names the field in the exception ButterKnife raises when the id is missing or the view has
    // another type. So a layout edit that drops one of these ids fails here at bind time.
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvZuijin = Utils.findRequiredViewAsType(source, R.id.tv_zuijin, "field 'tvZuijin'", TextView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SmartRefreshLayout.class);
    target.ivAddCard = Utils.findRequiredViewAsType(source, R.id.iv_add_card, "field 'ivAddCard'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvYkOrder = Utils.findRequiredViewAsType(source, R.id.tv_yk_order, "field 'tvYkOrder'", TextView.class);
    target.tvMoibleOrder = Utils.findRequiredViewAsType(source, R.id.tv_moible_order, "field 'tvMoibleOrder'", TextView.class);
    target.tvShopOrder = Utils.findRequiredViewAsType(source, R.id.tv_shop_order, "field 'tvShopOrder'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    // ivType is bound as a TextView, so the matching field in MineFragment must have a type this
    // cast can satisfy.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvNextCharge = Utils.findRequiredViewAsType(source, R.id.tv_next_charge, "field 'tvNextCharge'", TextView.class);
    target.tvNextAmount = Utils.findRequiredViewAsType(source, R.id.tv_next_amount, "field 'tvNextAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clears below all read one reference.
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCar = null;
    target.tvKefu = null;
    target.tvAddress = null;
    target.tvZuijin = null;
    target.sfl = null;
    target.ivAddCard = null;
    target.ivMessage = null;
    target.tvYkOrder = null;
    target.tvMoibleOrder = null;
    target.tvShopOrder = null;
    target.tvHelp = null;
    target.tvCardNo = null;
    target.iv = null;
    target.tvSetting = null;
    target.tvAddCard = null;
    target.ivType = null;
    target.tvCoupon = null;
    target.tvCouponNumber = null;
    target.tvNextCharge = null;
    target.tvNextAmount = null;
    target.tvName = null;
    target.tvFirstName = null;
    target.tvAbout = null;

    // Cleared last, after the view fields, so the fragment is no longer held and any later call
    // hits the check above.
    this.target = null;
  }
}
