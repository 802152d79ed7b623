/*
 * ButterKnife view binding for UrlWebViewActivity: it assigns the web view, the recharge button
 * and the question text from ids in source, and unbind clears those fields, failing if bindings
 * are already cleared.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class UrlWebViewActivity_ViewBinding<T extends UrlWebViewActivity> implements Unbinder {
  protected T target;

  public UrlWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is absent from the layout
    // or the view's type does not match.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'webView'", WebView.class);
    target.btn_recharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.btn_recharge = null;
    target.tvQuestion = null;

    this.target = null;
  }
}
