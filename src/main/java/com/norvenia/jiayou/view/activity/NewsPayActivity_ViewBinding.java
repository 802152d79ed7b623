/*
 * Sets up the payment screen's views and taps. The constructor assigns the typed fields, and
 * routes taps on the three payment radio buttons and the pay button to target.click. Taps on three
 * text labels go to target.setclick. Every view with a listener is also kept in a private field of
 * this binder, so unbind() can remove the listener after nulling the target's fields. This ensures
 * the views stop calling into an activity that has been unbound.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * ButterKnife binding for NewsPayActivity, written by hand in the generated form. btn_pay and the
 * three radio buttons go to click(View); the three channel labels go to setclick(View).
 */
public class NewsPayActivity_ViewBinding<T extends NewsPayActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields holds a view given a listener here. They exist only so unbind() can
   * detach those listeners, and three of them back no field on the target.
   */
  private View viewIvAlipay;

  private View viewIvWechatpay;

  private View viewIvYinlianpay;

  private View viewBtnPay;

  private View viewTvLianlian;

  private View viewTvAlipay;

  private View viewTvWechat;

  /**
   * Must run on the main thread, because it sets listeners on views.
   */
  @UiThread
  public NewsPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener, so the same view is typed, stored and
    // wired once.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'baseToolbar'", Toolbar.class);
    // One lookup serves both the field and the listener. The description names both, so the error
    // message covers either use.
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'click'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", RadioButton.class);
    viewIvAlipay = view;
    // ButterKnife's debouncing listener ignores a tap that follows another before clicks are
    // re-enabled on the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wechatpay, "field 'ivWechatpay' and method 'click'");
    target.ivWechatpay = Utils.castView(view, R.id.iv_wechatpay, "field 'ivWechatpay'", RadioButton.class);
    viewIvWechatpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_yinlianpay, "field 'ivYinlianpay' and method 'click'");
    target.ivYinlianpay = Utils.castView(view, R.id.iv_yinlianpay, "field 'ivYinlianpay'", RadioButton.class);
    viewIvYinlianpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    // The field tvPay is bound to the btn_pay id and typed TextView, so any TextView subclass,
    // Button included, passes the cast.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'tvPay' and method 'click'");
    target.tvPay = Utils.castView(view, R.id.btn_pay, "field 'tvPay'", TextView.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvHaveYh = Utils.findRequiredViewAsType(source, R.id.tv_have_yh, "field 'tvHaveYh'", TextView.class);
    // The three dividers are untyped lookups, so any View class fits.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvHaveYhs = Utils.findRequiredViewAsType(source, R.id.tv_have_yhs, "field 'tvHaveYhs'", TextView.class);
    // The three labels get no field on the target, only a listener, so the binder's stored view is
    // their only reference here.
    view = Utils.findRequiredView(source, R.id.tv_lianlian, "method 'setclick'");
    viewTvLianlian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setclick is kept apart from click. Both receive the tapped view, so each can branch on
        // its id.
        target.setclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'setclick'");
    viewTvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'setclick'");
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setclick(p0);
      }
    });
  }

  /**
   * Any subclass overriding unbind() has to call this implementation as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, before any listener is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.baseToolbar = null;
    target.ivAlipay = null;
    target.ll1 = null;
    target.ivWechatpay = null;
    target.ll2 = null;
    target.ivYinlianpay = null;
    target.ll3 = null;
    target.tvPay = null;
    target.ivType = null;
    target.tvType = null;
    target.tvCardNo = null;
    target.tvPriceName = null;
    target.tvYuanjia = null;
    target.tvYouhui = null;
    target.tvZhekou = null;
    target.tvReal = null;
    target.tvTotal = null;
    target.tvHaveYh = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvTypeName = null;
    target.tvHaveYhs = null;

    // Listeners are removed after the fields are nulled. Once this finishes, a tap can no longer
    // call click or setclick on the unbound target.
    viewIvAlipay.setOnClickListener(null);
    viewIvAlipay = null;
    viewIvWechatpay.setOnClickListener(null);
    viewIvWechatpay = null;
    viewIvYinlianpay.setOnClickListener(null);
    viewIvYinlianpay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvLianlian.setOnClickListener(null);
    viewTvLianlian = null;
    viewTvAlipay.setOnClickListener(null);
    viewTvAlipay = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;

    // Cleared last, so the guard above only trips after every field and listener has been
    // released.
    this.target = null;
  }
}
