/*
 * Binds all twelve MyViewHolder fields, one RelativeLayout and eleven TextViews, to layout ids and
 * sets them to null on unbind. Construction stops at the first missing or mistyped view, so the
 * fields after it stay unset.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class MyViewHolder_ViewBinding<T extends MyViewHolder>
        implements Unbinder {

    protected T target;

    /**
     * Every view is required, so the item layout must contain all twelve ids even though initData
     * uses only seven.
     */
    public MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // couponLayout is bound, but MyViewHolder.initData never uses it.
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.rl_coupon_item,
                "field 'couponLayout'", RelativeLayout.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name,
                "field 'nameView'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc,
                "field 'descView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source,R.id.tv_coupon_time,
                "field 'timeView'", TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money,
                "field 'moneyView'", TextView.class);
        target.unitView = Utils.findRequiredViewAsType(source, R.id.tv_unit,
                "field 'unitView'", TextView.class);
        target.useView = Utils.findRequiredViewAsType(source, R.id.tv_un_use,
                "field 'useView'", TextView.class);

        // The second group binds tv_money, tv_time, tv_title, tv_use and tv to the same five field
        // names that MyViewOlderHolder declares.
        target.moneyView2 = Utils.findRequiredViewAsType(source, R.id.tv_money,
                "field 'moneyView2'", TextView.class);
        target.timeView2 = Utils.findRequiredViewAsType(source, R.id.tv_time,
                "field 'timeView2'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'titleView'", TextView.class);
        target.useView2 = Utils.findRequiredViewAsType(source, R.id.tv_use,
                "field 'useView2'", TextView.class);
        // The id is R.id.tv, matching the short field name.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv,
                "field 'tv'", TextView.class);



    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Rejects a second unbind, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears fields in declaration order; a field left set would keep its view referenced for
        // as long as the holder lives.
        target.couponLayout = null;
        target.nameView = null;
        target.descView = null;
        target.timeView = null;
        target.moneyView = null;
        target.unitView = null;
        target.useView = null;

        target.moneyView2 = null;
        target.timeView2 = null;
        target.titleView = null;
        target.useView2 = null;
        target.tv = null;


        // Setting target to null last makes any later unbind hit the exception above.
        this.target = null;
    }

}
