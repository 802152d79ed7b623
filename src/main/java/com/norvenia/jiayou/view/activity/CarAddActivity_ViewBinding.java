/*
 * ButterKnife-style binder. The constructor looks up each view in source by its R.id and writes it
 * straight into a CarAddActivity field, and unbind() writes null back into those same fields and
 * drops the target. The constructor needs the activity's layout to be in place already. unbind()
 * may be called once only. Field names and ids differ in places; for example, etCheJia is read
 * from et_checejia and etCarNo from et_car_no.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.youth.banner.Banner;

/**
 * Binds the annotated views of CarAddActivity by id. A missing or wrongly typed view throws while
 * the constructor runs.
 */
public class CarAddActivity_ViewBinding<T extends CarAddActivity> implements Unbinder {
  /**
   * Null after unbind(); that null is how a second unbind() is detected.
   */
  protected T target;

  @UiThread
  public CarAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message when the view is missing or has
    // the wrong type.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
    target.etCheJia = Utils.findRequiredViewAsType(source, R.id.et_checejia, "field 'etCheJia'", EditText.class);
    target.etFadong = Utils.findRequiredViewAsType(source, R.id.et_fadong, "field 'etFadong'", EditText.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    // ll and viewProvinceSelector use findRequiredView with no cast, so they only need to exist
    // and may be any View type.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.ivBreakOne = Utils.findRequiredViewAsType(source, R.id.iv_break_one, "field 'ivBreakOne'", ImageView.class);
    target.viewProvinceSelector = Utils.findRequiredView(source, R.id.view_province_selector, "field 'viewProvinceSelector'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // etCarNo is checked as a TextView, not as an EditText, unlike etCheJia, etFadong and
    // etCardNumber.
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", TextView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tvProvice'", TextView.class);
    target.ivBreakTwo = Utils.findRequiredViewAsType(source, R.id.iv_break_two, "field 'ivBreakTwo'", ImageView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // toolbarTitle and baseToolbar come from R.id.toolbar_title and R.id.base_toolbar, not from
    // R.id.toolbar, which is the id BaseActivity.setContentView searches for.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'baseToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of writing the nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, in the same order, so the activity holds no
    // view references after unbinding.
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.etCheJia = null;
    target.etFadong = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvSafe = null;
    target.ll = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ivBreakOne = null;
    target.viewProvinceSelector = null;
    target.banner = null;
    target.etCarNo = null;
    target.tvProvice = null;
    target.ivBreakTwo = null;
    target.etCardNumber = null;
    target.tvTitle = null;
    target.toolbarTitle = null;
    target.baseToolbar = null;

    // Dropping the target also releases the activity from this binder.
    this.target = null;
  }
}
