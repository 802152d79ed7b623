/*
 * Binds the card list given to setData into rows and passes taps on each row's delete icon to one
 * listener. The adapter registers itself as the icon's click handler and passes the icon view on
 * unchanged, so the listener reads the position from its tag. Only the delete icon is wired; a tap
 * elsewhere on the row is not handled here.
 */
package com.norvenia.jiayou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.common.RecyclerViewItemClickListener;
import com.norvenia.jiayou.viewholder.CardHolder;

import java.util.List;

/**
 * 我的油卡列表. Rows come from the list given to setData. A row's delete icon carries the row index
 * as an Integer tag and is passed to RecyclerViewItemClickListener.onItemClick.
 */
public class MyCardAdapter extends RecyclerView.Adapter<CardHolder> implements View.OnClickListener {
    private List<OilCardBean> oilCardBeanList;
    private List<NewCardBean.DataBean.OilcardBean> dataList;
    private RecyclerViewItemClickListener itemClickListener;

    /**
     * Rows come from setData, not from oilCardBeanList.
     */
    public MyCardAdapter(List<OilCardBean> oilCardBeanList) {
        this.oilCardBeanList = oilCardBeanList;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<NewCardBean.DataBean.OilcardBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's Context, so the adapter needs no Context of its own.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_oil_card, parent, false);
        return new CardHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Set again on each bind because a recycled row may hold an older position.
        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(this);
        holder.initData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }
}
