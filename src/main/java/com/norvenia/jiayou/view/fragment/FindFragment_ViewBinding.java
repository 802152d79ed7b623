/*
 * Fills FindFragment's banner, list, refresh layout, two images, province text and ad flipper from
 * a root view, and clears them on unbind(). Each lookup checks the view's class, and the first
 * mismatch or missing id throws. unbind() nulls the seven fields and the target, so a second call
 * fails with IllegalStateException.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of fragment_find_new that FindFragment uses. iv2 and webView are not used and
 * stay unbound.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be the Banner class from com.youth.banner or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh container must be SmartRefreshLayout, which the fragment uses for
    // pull-to-refresh.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivChaxun = Utils.findRequiredViewAsType(source, R.id.iv_chaxun, "field 'ivChaxun'", ImageView.class);
    target.ivJiayou = Utils.findRequiredViewAsType(source, R.id.iv_jiayou, "field 'ivJiayou'", ImageView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tvProvice'", TextView.class);
    // The field adsView reads from the id vf_ads; renaming either side means editing this line.
    target.adsView = Utils.findRequiredViewAsType(source, R.id.vf_ads, "field 'adsView'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard for a repeated unbind; the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivChaxun = null;
    target.ivJiayou = null;
    target.tvProvice = null;
    target.adsView = null;

    // Clearing the reference lets the fragment be collected while this binder object lives on.
    this.target = null;
  }
}
