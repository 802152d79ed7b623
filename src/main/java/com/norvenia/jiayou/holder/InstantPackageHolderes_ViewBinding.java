/*
 * Binds the amount and discount text views of InstantPackageHolderes to the same two ids that
 * ChangePhoneHolder uses, and sets them to null on unbind.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class InstantPackageHolderes_ViewBinding<T extends InstantPackageHolderes>
        implements Unbinder {

    protected T target;

    /**
     * A missing view, or one of the wrong type, makes the constructor throw before the holder's
     * fields are set.
     */
    public InstantPackageHolderes_ViewBinding(T target, View source) {
        this.target = target;

        target.amountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_zhe,
                "field 'amountView'", TextView.class);
        target.discountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_time,
                "field 'discountView'", TextView.class);

    }


    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeated unbind, since the first unbind set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.amountView = null;
        target.discountView = null;
        this.target = null;
    }

}
