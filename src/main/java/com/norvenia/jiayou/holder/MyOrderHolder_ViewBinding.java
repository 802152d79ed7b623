/*
 * Looks up MyOrderHolder's six text views by layout id when constructed and clears all of them on
 * unbind. Each findRequiredViewAsType call throws if its view is missing or is not a TextView, and
 * the message names the quoted field.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvenia.jiayou.R;

public class MyOrderHolder_ViewBinding<T extends MyOrderHolder>
        implements Unbinder {

    protected T target;

    /**
     * target is stored first so that unbind can reach the holder later.
     */
    public MyOrderHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.orderView = Utils.findRequiredViewAsType(source, R.id.tv_order,
                "field 'orderView'", TextView.class);
        target.tvFactMoney = Utils.findRequiredViewAsType(source, R.id.tv_fact_money,
                "field 'tvFactMoney'", TextView.class);
        target.tvChargeState = Utils.findRequiredViewAsType(source,R.id.tv_charge_state,
                "field 'tvChargeState'", TextView.class);
        target.tvFactTime = Utils.findRequiredViewAsType(source, R.id.tv_fact_time,
                "field 'tvFactTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source,R.id.tv_type,
                "field 'tvType'", TextView.class);
        // tv_card feeds tvCard, which MyOrderHolder fills with the pay amount.
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card,
                "field 'tvCard'", TextView.class);

    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds null here and throws IllegalStateException, so callers must unbind
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.orderView = null;
        target.tvFactMoney = null;
        target.tvChargeState = null;
        target.tvFactTime = null;
        target.tvType = null;
        target.tvCard = null;
        // Clearing target marks the binding as spent.
        this.target = null;
    }

}
