/*
 * Shows orders in a RecyclerView. Each row is filled by MyOrderHolder.initData with its order and
 * the context, so row layout logic lives in the holder. The list is fixed at construction, and
 * getItemCount calls size() directly, so a null list fails at the first layout.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OrderBean;
import com.norvenia.jiayou.holder.MyOrderHolder;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<OrderBean> orderBeanList;

    public MyOrderAdapter(List<OrderBean> orderBeanList, Context context) {
        this.orderBeanList = orderBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_myorder, parent, false);
        return new MyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MyOrderHolder, so this check always passes for rows made
        // here.
        if (holder instanceof MyOrderHolder) {
            MyOrderHolder myOrderHolder = (MyOrderHolder) holder;
            myOrderHolder.initData(orderBeanList.get(position), context);
        }
    }

    @Override
    public int getItemCount() {
        return orderBeanList.size();
    }
}
