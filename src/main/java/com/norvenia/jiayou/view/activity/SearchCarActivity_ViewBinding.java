/*
 * Binds the car search form's views into SearchCarActivity's fields when it is constructed, and
 * clears them on unbind. Each lookup throws if its id is missing from source or the view has
 * another type, so onCreate can use every field right after ButterKnife.bind. unbind works once; a
 * second call throws because target is already null.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class SearchCarActivity_ViewBinding<T extends SearchCarActivity> implements Unbinder {
  protected T target;

  public SearchCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv is the toolbar title view, which the activity hides right after binding.
    target.tv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etChejia = Utils.findRequiredViewAsType(source, R.id.et_chejia, "field 'etChejia'", EditText.class);
    target.etFadong = Utils.findRequiredViewAsType(source, R.id.et_fadong, "field 'etFadong'", EditText.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    // views is kept as a plain View because it only serves as the popup's anchor.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    // tvSure, the submit button, is bound to the tv_logout id, so renaming either one needs a
    // change here.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvSure'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tv = null;
    target.iv = null;
    target.etNumber = null;
    target.tvType = null;
    target.etChejia = null;
    target.etFadong = null;
    target.ivBottom = null;
    target.views = null;
    target.tvSure = null;
    target.iv1 = null;
    target.iv2 = null;

    this.target = null;
  }
}
