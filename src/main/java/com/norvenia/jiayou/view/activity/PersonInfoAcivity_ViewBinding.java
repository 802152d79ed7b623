/*
 * Connects each view field of a PersonInfoAcivity to the view with the matching layout id inside
 * the given root, and sets those fields back to null on unbind. Every lookup is required:
 * ButterKnife's Utils fails with an error that names the field when an id is absent. For the typed
 * lookups, it also fails when the found view is not of the expected class. The constructor has to
 * run before the activity touches any of these fields.
 */
package com.norvenia.jiayou.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoAcivity_ViewBinding<T extends PersonInfoAcivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; a null value marks the bindings as cleared.
   */
  protected T target;

  public PersonInfoAcivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llDizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'llDizhi'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.logoutView = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'logoutView'", ImageView.class);
    target.changeMobileView = Utils.findRequiredViewAsType(source, R.id.ll_change_mobile, "field 'changeMobileView'", LinearLayout.class);
    target.privacyView = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'privacyView'", LinearLayout.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // changePwdView, llBindWechat and view1 are typed as plain View, so any view type in the layout fits
    // them.
    target.changePwdView = Utils.findRequiredView(source, R.id.ll_zhizhang, "field 'changePwdView'");
    target.llBindWechat = Utils.findRequiredView(source, R.id.ll_bind_wechat, "field 'llBindWechat'");
    target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the references lets the views be collected even while the activity instance still
    // exists.
    target.llDizhi = null;
    target.tvVersion = null;
    target.iv = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.logoutView = null;
    target.changeMobileView = null;
    target.privacyView = null;
    target.tvVersionName = null;
    target.tvCache = null;
    target.tv = null;
    target.ivBack = null;
    target.changePwdView = null;
    target.llBindWechat = null;
    target.tvBindWechat = null;
    target.view1 = null;

    this.target = null;
  }
}
