/*
 * Binds AddNewAddressActicity's annotated view fields to views found by id in a source view, and
 * clears them again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType. It throws when the id is missing or the view has another type,
 * naming the field in the message.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class AddNewAddressActicity_ViewBinding<T extends AddNewAddressActicity> implements Unbinder {
  protected T target;

  public AddNewAddressActicity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvSure'", TextView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.slidebutton = Utils.findRequiredViewAsType(source, R.id.slidebutton, "field 'slidebutton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSure = null;
    target.tvChooseAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.etCode = null;
    target.slidebutton = null;

    this.target = null;
  }
}
