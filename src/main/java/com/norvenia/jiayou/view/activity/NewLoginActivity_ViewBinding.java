/*
 * Connects the login layout to NewLoginActivity. The constructor finds four required views, stores
 * the WeChat TextView in tvLoginWechat and routes each view's clicks to click(View). unbind
 * reverses all of it.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one bound view so unbind can remove the listener that view was
   * given.
   */
  private View view2131231338;

  private View view2131230902;

  private View view2131230933;

  private View view2131230932;

  @UiThread
  public NewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'click'");
    target.tvLoginWechat = Utils.castView(view, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
    view2131231338 = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run. It then passes the view itself to click, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'click'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_phone, "method 'click'");
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_other, "method 'click'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoginWechat = null;

    // Clearing the listeners removes, from each view, the anonymous classes that hold target.
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;

    this.target = null;
  }
}
