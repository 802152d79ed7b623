/*
 * Shows a list of fixed amounts as selectable RecyclerView rows, all priced with one shared
 * discount, and tracks which row is chosen. onBindViewHolder tags each row view with its position
 * and makes the adapter its click listener. onClick reads that tag back into chooseId, rebinds
 * every row so only the chosen one is selected, then reports the new index to the optional
 * listener.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.holder.InstantPackageHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class InstantPackageAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Held weakly so the adapter does not keep the Context alive; get() is read each time a row
     * view is inflated.
     */
    private WeakReference<Context> context;
    private float discount;
    private List<Float> amountList;
    /**
     * Index into amountList of the selected row; it starts at 0, so the first amount is selected
     * before any click.
     */
    private int chooseId = 0;
    private OnChangePackageListener onChangePackageListener;

    public InstantPackageAdapter(Context context, float discount, List<Float> amountList) {
        this.context = new WeakReference<>(context);
        this.discount = discount;
        this.amountList = amountList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.get()).inflate(R.layout.view_oil_type, parent, false);
        return new InstantPackageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstantPackageHolder) {
            holder.itemView.setOnClickListener(this);
            // The tag is the row's adapter position, which onClick reads back as an Integer.
            holder.itemView.setTag(position);
            if (position == chooseId) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            ((InstantPackageHolder) holder).initData(discount, amountList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return amountList.size();
    }

    /**
     * Only affects rows bound after this call; rows already on screen keep their old sale price
     * until they are bound again.
     */
    public void setDiscount(float discount) {
        this.discount = discount;
    }

    @Override
    public void onClick(View view) {
        chooseId = (int) view.getTag();
        // A full rebind is needed so the previously selected row also gets setSelected(false).
        notifyDataSetChanged();
        if (onChangePackageListener != null) {
            onChangePackageListener.changeId(chooseId);
        }
    }

    public OnChangePackageListener getOnChangePackageListener() {
        return onChangePackageListener;
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }
}
