/*
 * Binds the eleven annotated view fields of AddOilCardActivity to views looked up by id in a
 * source view, and nulls them all on unbind. Lookups use ButterKnife's
 * Utils.findRequiredViewAsType. It throws when an id is absent or its view is not of the requested
 * class, with the field name in the message.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class AddOilCardActivity_ViewBinding<T extends AddOilCardActivity> implements Unbinder {
  protected T target;

  public AddOilCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.confirmView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_confirm, "field 'confirmView'", Button.class);
    // The two brand indicators and the two tappable card images are four separate ImageViews; the
    // activity toggles the first pair from clicks on the second.
    target.sinopecView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_sinopec_rb, "field 'sinopecView'", ImageView.class);
    target.petroView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_petro_rb, "field 'petroView'", ImageView.class);
    target.sinopecCardView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_sinopec_iv, "field 'sinopecCardView'", ImageView.class);
    target.petroCardView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_petro_iv, "field 'petroCardView'", ImageView.class);
    target.cardNumView = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'cardNumView'", EditText.class);
    target.cardSureView = Utils.findRequiredViewAsType(source, R.id.et_card_sure, "field 'cardSureView'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_name_et, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.add_oil_card_phone_et, "field 'phoneView'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_number, "field 'tvGetNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding.
    target.confirmView = null;
    target.sinopecView = null;
    target.petroView = null;
    target.sinopecCardView = null;
    target.petroCardView = null;
    target.cardNumView = null;
    target.cardSureView = null;
    target.nameView = null;
    target.phoneView = null;
    target.etCode = null;
    target.tvGetNumber = null;

    this.target = null;
  }
}
