/*
 * Looks up four views by id under the given root view and stores them in the fragment's fields,
 * then clears them on unbind. Unbind also drops the stored target, so a second call finds it null
 * and throws.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargeOilCardFragment_ViewBinding<T extends RechargeOilCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeOilCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.cardBgLayout = Utils.findRequiredViewAsType(source, R.id.iv_oil_card_bg, "field 'cardBgLayout'", ImageView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_number, "field 'numberView'", TextView.class);
    target.addcardView = Utils.findRequiredViewAsType(source, R.id.tv_addcard, "field 'addcardView'", TextView.class);
    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_type, "field 'cardTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardBgLayout = null;
    target.numberView = null;
    target.addcardView = null;
    target.cardTypeView = null;

    // Nulling this is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
