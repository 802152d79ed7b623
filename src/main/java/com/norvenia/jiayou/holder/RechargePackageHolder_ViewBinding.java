/*
 * ButterKnife binding for RechargePackageHolder. The constructor looks up four required views by
 * id in the source view and assigns them straight to the holder's package-visible fields. unbind
 * later sets those fields back to null.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class RechargePackageHolder_ViewBinding<T extends RechargePackageHolder> implements Unbinder {
    protected T target;

    public RechargePackageHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another class. The
        // quoted field name is used in that failure message.
        target.amountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_zhe, "field 'amountView'", TextView.class);
        target.discountView = Utils.findRequiredViewAsType(source, R.id.item_addoillist_time, "field 'discountView'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call set target to null at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.amountView = null;
        target.discountView = null;
        target.ivTag = null;
        target.tvTitle = null;

        this.target = null;
    }
}
