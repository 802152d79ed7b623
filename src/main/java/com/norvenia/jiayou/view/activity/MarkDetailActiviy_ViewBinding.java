/*
 * Binds MarkDetailActiviy's annotated view fields to the views with matching ids under a source
 * view, and clears them on unbind. The constructor fills every field at once, and a missing id
 * fails there with the field named in the message. unbind nulls the same fields and then the
 * target.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class MarkDetailActiviy_ViewBinding<T extends MarkDetailActiviy> implements Unbinder {
  protected T target;

  @UiThread
  public MarkDetailActiviy_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.ivBtnRecharge = Utils.findRequiredViewAsType(source, R.id.iv_btn_recharge, "field 'ivBtnRecharge'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llTop = null;
    target.tvShop = null;
    target.tvPic = null;
    target.ivBtnRecharge = null;
    target.view1 = null;
    target.view2 = null;
    target.ivBack = null;
    target.ivKefu = null;

    this.target = null;
  }
}
