/*
 * Fills a fixed four-cell grid from two parallel arrays and hands taps on a cell to one listener.
 * onBindViewHolder tags each item view with its position and registers the adapter itself as click
 * handler. onClick then passes the tapped view on unchanged, and the listener reads the tag to
 * know which entry was hit.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.common.RecyclerViewItemClickListener;
import com.norvenia.jiayou.viewholder.CategoryHolder;

/**
 * The four entries of the mine tab's grid. Each item view carries its position (0 to 3) as an
 * Integer tag for RecyclerViewItemClickListener.onItemClick.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> implements View.OnClickListener {
    /**
     * CATEGORIES and ICONS are read at the same index, so both must keep the same length and
     * order. getItemCount counts only CATEGORIES, so a shorter ICONS array would throw in
     * onBindViewHolder.
     */
    private static final String[] CATEGORIES = {"优惠券", "关于我们", "意见反馈", "客服中心"};
    private static final int[] ICONS = {R.mipmap.mine_coupon, R.mipmap.mine_about, R.mipmap.mine_feedback, R.mipmap.mine_service};

    private Context context;
    private RecyclerViewItemClickListener itemClickListener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // The tag is set again on every bind because a recycled view may still carry an older
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.initData(CATEGORIES[position], ICONS[position]);
    }

    @Override
    public int getItemCount() {
        return CATEGORIES.length;
    }

    @Override
    public void onClick(View v) {
        // Taps made before setItemClickListener is called are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v);
        }
    }
}
