/*
 * Butter Knife binding for ChangeAddressActivity, found by its class name when the activity calls
 * ButterKnife.bind(this). The constructor looks up each view by id in the given root and assigns
 * it to the matching activity field. unbind clears those fields again and may run only once.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ChangeAddressActivity_ViewBinding<T extends ChangeAddressActivity> implements Unbinder {
  protected T target;

    public ChangeAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so any mismatch fails at bind time rather than at first use.
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slidebutton, "field 'slideButton'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvChooseAdress = Utils.findRequiredViewAsType(source, R.id.tv_chosee_adress, "field 'tvChooseAdress'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tv_delet, "field 'tvDelet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slideButton = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.tvChooseAdress = null;
    target.etAddress = null;
    target.etCode = null;
    target.tvDelet = null;

    this.target = null;
  }
}
