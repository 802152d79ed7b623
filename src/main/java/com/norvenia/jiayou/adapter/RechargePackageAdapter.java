/*
 * A RecyclerView of recharge packages in view_oil_type rows, drawn by RechargePackageHolder, with
 * a selection tracked by position. Rows come from the list given to setData once it is set, and
 * otherwise from the constructor's package list. A tap stores the row's tag as chooseId, rebinds
 * every row so the tapped row is marked selected, then passes that position to the optional
 * OnChangePackageListener. Before any tap, chooseId is -1. In that state the constructor list
 * marks row 0, while the setData list marks rows whose is_selected is "1".
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewRechargeBean;
import com.norvenia.jiayou.bean.PackagesBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.holder.RechargePackageHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @title 套餐
 * @describe 列表适配器
 */

public class RechargePackageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The position of the last tapped row, or -1 before the first tap.
     */
    private int chooseId = -1;
    private int chooseIdes = 0;
    private List<PackagesBean> packagesBeanList;
    private WeakReference<Context> context;
    private OnChangePackageListener onChangePackageListener;
    /**
     * Once non-null, this list replaces packagesBeanList as the row source.
     */
    private List<NewRechargeBean.DataBean.ListBean> dataList;

    /**
     * Rows come from dataList via setData, else from packagesBeanList.
     */
    public RechargePackageAdapter(Context context, List<PackagesBean> packagesBeanList) {
        this.context = new WeakReference<>(context);

        this.packagesBeanList = packagesBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the weakly held context rather than parent's.
        View itemView = LayoutInflater.from(context.get()).inflate(R.layout.view_oil_type, parent, false);
        return new RechargePackageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RechargePackageHolder) {
            holder.itemView.setOnClickListener(this);
            // onClick reads this tag as the chosen position.
            holder.itemView.setTag(position);
            if (dataList == null) {
                // RechargeActivity's packages, from the constructor; the first is chosen at start.
                holder.itemView.setSelected(position == Math.max(chooseId, 0));
                ((RechargePackageHolder) holder).initData(packagesBeanList.get(position), context);
                return;
            }
            // Before any tap, the server's is_selected flag decides, so every row flagged "1"
            // shows selected.
            if (chooseId == -1) {
                if (dataList.get(position).getIs_selected().equals("1"))
                    holder.itemView.setSelected(true);
                else
                    holder.itemView.setSelected(false);
            } else if (chooseId == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
            ((RechargePackageHolder) holder).initData(dataList.get(position), context);
        }
    }

    @Override
    public int getItemCount() {

        // Without setData, the constructor's packages (none for NewRechargeActivity).
        return dataList != null ? dataList.size() : packagesBeanList == null ? 0 : packagesBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was set at bind time, so this is the tapped row's position.
        chooseId = (int) v.getTag();
        // Rebinds every row so the previously selected row is cleared and the new one is marked.
        notifyDataSetChanged();
        // The listener gets the position, not a package object.
        if (null != onChangePackageListener) onChangePackageListener.changeId(chooseId);
    }

    public OnChangePackageListener getOnChangePackageListener() {
        return onChangePackageListener;
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }

    public void setData(List<NewRechargeBean.DataBean.ListBean> dataList) {
        // chooseId is not reset, so a position tapped earlier keeps deciding the selection in the
        // new list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
