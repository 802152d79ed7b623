/*
 * Binds ChangePhoneHolder's three view fields to their layout ids and clears them on unbind. The
 * constructor throws through findRequiredViewAsType if an id is missing or the view has the wrong
 * type, and unbind may run only once.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class ChangePhoneHolder_ViewBinding<T extends ChangePhoneHolder>
        implements Unbinder {

    protected T target;


    /**
     * Each quoted description names the field in the error thrown when its view is missing.
     */
    public ChangePhoneHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.amountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_zhe,
                "field 'amountView'", TextView.class);
        target.discountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_time,
                "field 'discountView'", TextView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.iv_tag,
                "field 'tagView'", ImageView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.amountView = null;
        target.discountView = null;
        target.tagView = null;

        // Dropping the target reference means the binding no longer holds the holder.
        this.target = null;
    }

}
