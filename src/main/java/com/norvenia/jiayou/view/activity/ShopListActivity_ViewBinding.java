/*
 * Binds ShopListActivity's annotated view fields: the constructor looks up each id in source and
 * assigns the view to the matching field on target, and unbind sets all of those fields back to
 * null.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ShopListActivity_ViewBinding<T extends ShopListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llALL = Utils.findRequiredView(source, R.id.ll_all, "field 'llALL'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBarTitle = null;
        target.tv1 = null;
        target.tv2 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.tablayout = null;
        target.viewPager = null;
        target.tvTitle = null;
        target.llALL = null;

        this.target = null;
    }
}
