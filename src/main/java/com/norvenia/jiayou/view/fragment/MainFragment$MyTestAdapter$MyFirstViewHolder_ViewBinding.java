/*
 * Attaches nine header views from a source view to the fields of a MyFirstViewHolder, and later
 * clears them. The constructor does all the lookups. unbind nulls each field and then drops the
 * target.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.ui.RoundImageView;
import com.youth.banner.Banner;

public class MainFragment$MyTestAdapter$MyFirstViewHolder_ViewBinding<T extends MainFragment.MyTestAdapter.MyFirstViewHolder> implements Unbinder {
  protected T target;

  public MainFragment$MyTestAdapter$MyFirstViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class.
    // The string names the field in that error. All nine ids must therefore exist in the layout
    // passed in.
    target.ivTaocans = Utils.findRequiredViewAsType(source, R.id.iv_taocans, "field 'ivTaocans'", ImageView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerViewTwo'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.yb_homepage_banner, "field 'bannerView'", Banner.class);
    target.adsView = Utils.findRequiredViewAsType(source, R.id.vf_ads, "field 'adsView'", ViewFlipper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", RoundImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", RoundImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", RoundImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks this binding as spent, so a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTaocans = null;
    target.recyclerViewTwo = null;
    target.bannerView = null;
    target.adsView = null;
    target.recyclerView = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.rl = null;

    this.target = null;
  }
}
