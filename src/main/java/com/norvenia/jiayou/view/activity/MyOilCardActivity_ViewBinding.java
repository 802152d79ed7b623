/*
 * Looks up three required views in source and stores them into MyOilCardActivity's fields.
 * unbind() nulls them and the target, and may run once only.
 */
package com.norvenia.jiayou.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

/**
 * Binds the view fields MyOilCardActivity uses: the add-card icon, the card list and the empty
 * text of activity_myoilcard.
 */
public class MyOilCardActivity_ViewBinding<T extends MyOilCardActivity> implements Unbinder {
  protected T target;

  public MyOilCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // addCardLayout is typed as an ImageView and is read from R.id.iv_add_card.
    target.addCardLayout = Utils.findRequiredViewAsType(source, R.id.iv_add_card, "field 'addCardLayout'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addCardLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
