/*
 * Shows a single-selection grid of recharge packages from the list given to setData.
 * onBindViewHolder tags each cell with its position and marks only the chosen one selected.
 * onClick reads the tag, redraws every cell and tells the listener the new position. The selection
 * is not reset when setData supplies a new list.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.InstantRechargeBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.holder.InstantPackageHolderes;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 油卡直充金额. One item per package of setData, with only one selected at a time. chooseId starts
 * at 0, so the first item is selected before any tap.
 */
public class InstantPackageAdapteres extends RecyclerView.Adapter implements
        View.OnClickListener {

    /**
     * Weak, so the adapter does not keep the Context alive.
     */
    private WeakReference<Context> context;
    private float discount;
    private List<Float> amountList;
    private List<InstantRechargeBean.DataBean.ListBean> dataList;
    /**
     * Selected position; 0 marks the first package before any tap.
     */
    private int chooseId = 0;
    private OnChangePackageListener onChangePackageListener;

    /**
     * Rows come from setData; discount and amountList are only kept.
     */
    public InstantPackageAdapteres(Context context, float discount, List<Float> amountList) {
        this.context = new WeakReference<>(context);
        this.discount = discount;
        this.amountList = amountList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.get()).inflate(R.layout.view_oil_type, parent, false);
        return new InstantPackageHolderes(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstantPackageHolderes) {
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
            // Both branches run on every bind so that a recycled cell drops a stale selection.
            if (position == chooseId) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            ((InstantPackageHolderes) holder).initData(dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Zero cells until setData is called.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setData(List<InstantRechargeBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        // chooseId is kept. If the new list is shorter than the old selected index, no cell shows
        // as selected.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The Integer tag set in onBindViewHolder is unboxed to the clicked position.
        chooseId = (int) view.getTag();
        notifyDataSetChanged();
        // The redraw is requested before the listener is told. Without a listener the selection
        // still changes.
        if (onChangePackageListener != null) {
            onChangePackageListener.changeId(chooseId);
        }
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }
}
