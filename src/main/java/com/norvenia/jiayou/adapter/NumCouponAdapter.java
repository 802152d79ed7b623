/*
 * Shows a list of cash coupons in a RecyclerView, one item_coupon_list_new row per coupon, with
 * views filled in through CouponHolder's ButterKnife bindings. Each bound row stores its position
 * as the view tag and routes clicks to this adapter, which hands that position to an optional
 * OnChangePackageListener. A coupon whose status is "1" gets the usable background and icon and
 * stays clickable. Any other status gets the unusable look and is made unclickable. The name is
 * shown twice: in tvLaiyuan with the bracketed tail set smaller, and in tvShiyong as plain text.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.holder.BaseHolder;

import java.util.List;

/**
 * 数量现金券
 */

public class NumCouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held as passed in, not copied; a null list gives zero rows.
     */
    private final List<NewCouponBean.DataBean.CouponBean> items;
    private final Context context;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnChangePackageListener onChangePackageListener;

    public class CouponHolder extends BaseHolder {
        @BindView(R.id.ll)
        View couponLayout;

        @BindView(R.id.tv_amount)
        TextView tvAmount;

        @BindView(R.id.tv_reason)
        TextView tvReason;

        @BindView(R.id.tv_laiyuan)
        TextView tvLaiyuan;


        @BindView(R.id.tv_shiyong)
        TextView tvShiyong;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.iv)
        ImageView iv;

        public CouponHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through the generated
            // NumCouponAdapter$CouponHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public NumCouponAdapter(List<NewCouponBean.DataBean.CouponBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list_new, parent, false);
        return new CouponHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponHolder) {
            // onClick reads this tag back as the row index.
            holder.itemView.setTag(position);
            // setOnClickListener makes the view clickable, so the setClickable calls below must
            // come after it for unusable rows to stay unclickable.
            holder.itemView.setOnClickListener(this);
            CouponHolder couponHolder = (CouponHolder) holder;
            NewCouponBean.DataBean.CouponBean bean = items.get(position);

            // Only the exact string "1" counts as usable; every other status takes the else
            // branch.
            boolean isAvailable=bean.getStatus().equals("1");

            if (isAvailable) {
                couponHolder.couponLayout.setBackgroundResource(R.drawable.ll_yh_shiyong);
                couponHolder.iv.setImageResource(R.mipmap.shiyong);
                holder.itemView.setClickable(true);
            } else {
                couponHolder.couponLayout.setBackgroundResource(R.drawable.ll_yh_guoqi);
                couponHolder.iv.setImageResource(R.drawable.bukeyong);
                holder.itemView.setClickable(false);
            }
            String name = bean.getName();
            // A name without "(" is shown as is; otherwise every "(" starts a smaller-text span.
            if (name.contains("(")) {
                SpannableString spannableString = new SpannableString(name);
                for (int i = 0; i < name.length(); i++) {

                    if (String.valueOf(name.charAt(i)).equals("(")) {
                        // 12 with dip true means 12dp.
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                        // The span runs from "(" up to, but not including, the last character; for
                        // "Cash(new)" the '(' is at 4, so indices 4 to 8 cover "(new" and the
                        // final ")" keeps the normal size.
                        spannableString.setSpan(absoluteSizeSpan, i, name.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        couponHolder.tvLaiyuan.setText(spannableString);
                    }
                }
            } else couponHolder.tvLaiyuan.setText(name);

            couponHolder.tvAmount.setText(bean.getMoney());
            couponHolder.tvReason.setText("满" + bean.getMin_money() + "元可用");
            // Unlike tvLaiyuan, this view gets the name without any spans.
            couponHolder.tvShiyong.setText(bean.getName());
            couponHolder.tvTime.setText(bean.getEnd_time());
        }
    }

    @Override
    public int getItemCount() {

        // Guards against a null list by reporting no rows.
        return items == null ? 0 : items.size();
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }

    @Override
    public void onClick(View v) {
        if (onChangePackageListener != null) {
            // The tag set in onBindViewHolder is an Integer, unboxed here to the clicked position.
            int id = (int) v.getTag();
            onChangePackageListener.changeId(id);
        }
    }
}
