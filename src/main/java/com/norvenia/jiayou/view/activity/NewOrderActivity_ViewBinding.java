/*
 * Fills the order-list activity's tab, underline, list and placeholder fields from a root view,
 * and clears them again on unbind(). The constructor resolves every id under source, and the first
 * absent or mistyped view throws. unbind() nulls each field and then the target reference, so a
 * later second call fails fast.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * ButterKnife binding for NewOrderActivity, written by hand in the generated form. The class carries
 * no annotations; each field is bound to the id of its own name: five tabs tv1..tv5 with their
 * underlines view1..view5, the list and the empty placeholder rl.
 */
public class NewOrderActivity_ViewBinding<T extends NewOrderActivity> implements Unbinder {
  protected T target;

  public NewOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    // The underlines are plain View lookups with no cast, so their layout class can change freely.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    // This must be the support-library RecyclerView class imported above; an androidx or custom
    // class that does not extend it fails the cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the target is nulled only at the end, after every field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.recyclerView = null;
    target.rl = null;

    // Dropping the reference lets the activity be collected even if this binder object is still
    // held somewhere.
    this.target = null;
  }
}
