/*
 * Shows a coupon list that has been built up page by page. The row layout for the whole list comes
 * from the status passed to setNewDatas, not from each coupon. getItemViewType maps status 1 to
 * the usable layout and any other status to the older layout. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder binds by holder class.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewsCouponesBean;
import com.norvenia.jiayou.holder.MyViewHolder;
import com.norvenia.jiayou.holder.MyViewOlderHolder;

import java.util.List;

/**
 * 我的优惠券. Status 1 (可使用) rows use MyViewHolder; used (2) and expired (3) rows use
 * MyViewOlderHolder.
 */
public class CounponAdapter extends RecyclerView.Adapter {
    private static final int TYPE_USABLE = 1;
    private static final int TYPE_OLDER = 2;

    private Context context;
    private List<NewsCouponesBean.DataBean.CouponBean> couponList;
    /**
     * Defaults to 1, so rows use the usable layout until setNewDatas passes another status.
     */
    private int status = 1;

    public CounponAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list holds every page loaded so far; status is the coupon status the list was asked for.
     */
    public void setNewDatas(List<NewsCouponesBean.DataBean.CouponBean> couponList, int page, int status) {
        // page is not used here; the given list replaces the previous one as it is.
        this.couponList = couponList;
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type; e.g. status 3 gives TYPE_OLDER at all positions.
        return status == 1 ? TYPE_USABLE : TYPE_OLDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_USABLE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            return new MyViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon_older, parent, false);
        return new MyViewOlderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).initData(couponList.get(position));
        } else if (holder instanceof MyViewOlderHolder) {
            ((MyViewOlderHolder) holder).initData(couponList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setNewDatas supplies a list.
        return couponList == null ? 0 : couponList.size();
    }
}
