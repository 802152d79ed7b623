/*
 * Shows product entries as RecyclerView rows with name, sold count, price and a thumbnail loaded
 * by Glide. Tapping a row records a Umeng analytics event and opens MarkDetailActiviy with the
 * entry's id. The list arrives through setData, and until then getItemCount reports zero, so no
 * row is bound before data exists.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.JinXuanBean;
import com.norvenia.jiayou.view.activity.MarkDetailActiviy;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MarkAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<JinXuanBean.DataBean.ListBean> data;

    public MarkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false keeps the row's XML layout params while leaving it
        // to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_item, parent, false);
        return new MyMarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyMarkViewHolder myHolder = (MyMarkViewHolder) holder;
        myHolder.tvTitle.setText(data.get(position).getGoods_name());
        // The sold count is wrapped in fixed text, e.g. virtual sales 12 shows as "已售12件".
        myHolder.tvNumber.setText("已售" + data.get(position).getVirtual_sales() + "件");
        myHolder.tvPrice.setText("¥" + data.get(position).getSell_price());
        Glide.with(context)
                .load(data.get(position).getThumb())
                .into(myHolder.iv);
        // The listener captures the position from bind time, and the click reads the entry at that
        // index in the current list.
        myHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarkDetailActiviy.class);
                intent.putExtra("id", data.get(position).getId());
                // The event id is the entry id, an underscore and the goods name, e.g. id 7 and
                // name "Tea" give "7_Tea".
                MobclickAgent.onEvent(context,data.get(position).getId()+"_"+data.get(position).getGoods_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class MyMarkViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvNumber;
        View view, itemLayout;
        ImageView iv;

        public MyMarkViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            itemLayout=itemView.findViewById(R.id.ll);
        }
    }

    /**
     * type 1 redraws every row; any other type (a later page, appended to the same list) announces
     * the rows as changed too.
     */
    public void setData(List<JinXuanBean.DataBean.ListBean> data, int type) {
        // The adapter keeps the caller's list reference, so each bind reads from that same list.
        this.data = data;
        if (type == 1)
            notifyDataSetChanged();
        else {
            notifyDataSetChanged();
        }
    }
}
