/*
 * Binds ShopOrderActivity's tab and pager fields from the given source view, and unbind clears
 * both fields along with the target reference.
 */
package com.norvenia.jiayou.view.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ShopOrderActivity_ViewBinding<T extends ShopOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is set to null once the fields have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tablayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
