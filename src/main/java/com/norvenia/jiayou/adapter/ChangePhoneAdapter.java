/*
 * Drives a single-selection grid from one of four data sources, checked in a fixed order: the
 * NumChargeActivity plan list, then its amount list, then the plans or direct amounts picked by
 * type. getItemCount and onBindViewHolder test the sources in the same order, so the count and the
 * bound rows come from the same list. chooseId is the selected position. onBindViewHolder marks
 * only that cell selected, and onClick updates it, redraws every cell and reports the new
 * position.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ChargeBean;
import com.norvenia.jiayou.bean.MobileAllBean;
import com.norvenia.jiayou.bean.MobileBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.holder.ChangePhoneHolder;
import com.norvenia.jiayou.util.CalcFloatValue;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @title 话费
 * @describe 套餐 / 直充金额 grid. PhoneChargeActivity fills it with setAllMobilePhone + setType(1)
 * (plans) or setMobilePhone + setType(0) (direct amounts); NumChargeActivity with setTaoCan or
 * setData. One cell is selected at a time, the first before any tap and again when
 * PhoneChargeActivity's plans or amounts arrive; a tap reports its position through changeId.
 */
public class ChangePhoneAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held weakly so the adapter does not keep the screen's Context alive.
     */
    private WeakReference<Context> context;
    /**
     * Selected position. 0 selects the first cell before any tap, and setMobilePhone and
     * setAllMobilePhone set it back to 0.
     */
    private int chooseId = 0;
    /**
     * 1 shows mobileAllBean and any other value shows mobileBean; it is only read when taoCanList
     * and amounts are both null.
     */
    private int type;
    private OnChangePackageListener onChangePackageListener;
    private MobileBean mobileBean;
    private MobileAllBean mobileAllBean;
    private List<ChargeBean.DataBean.ItemsBean> taoCanList;
    private List<String> amounts;
    /**
     * Factor that the amounts branch multiplies each face value by.
     */
    private String discount;

    public ChangePhoneAdapter(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context.get()).inflate(R.layout.view_oil_type, parent, false);
        return new ChangePhoneHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChangePhoneHolder) {
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
            // The selected state is set on every bound cell, not only the chosen one, because
            // recycled views keep whatever state they had before.
            holder.itemView.setSelected(position == chooseId);
            // taoCanList wins even when type or the mobile beans are also set, since it is tested
            // first. The plan's factor is multiplied by 10 through CalcFloatValue, e.g. 0.95 × 10
            // = 9.5, before 折 is appended.
            if (taoCanList != null) {
                // NumChargeActivity plans: discount factor as 折, and the months.
                ChargeBean.DataBean.ItemsBean item = taoCanList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.item_addoillist_zhe)).setText(CalcFloatValue.calcFloatValue(item.getDiscount(), "10", "*") + "折");
                ((TextView) holder.itemView.findViewById(R.id.item_addoillist_time)).setText(item.getMonths() + "个月");
                // Both NumChargeActivity branches hide the tag image; the type branches do not
                // touch it here.
                holder.itemView.findViewById(R.id.iv_tag).setVisibility(View.GONE);
            } else if (amounts != null) {
                // NumChargeActivity direct amounts: face value and the discounted price.
                ((TextView) holder.itemView.findViewById(R.id.item_addoillist_zhe)).setText(amounts.get(position) + "元");
                ((TextView) holder.itemView.findViewById(R.id.item_addoillist_time)).setText("售价" + CalcFloatValue.calcFloatValue(amounts.get(position), discount, "*") + "元");
                // In the amounts branch the sale price is the face value times discount, e.g. "50"
                // with "0.95" gives 47.5.
                holder.itemView.findViewById(R.id.iv_tag).setVisibility(View.GONE);
            } else if (type == 1) {
                ((ChangePhoneHolder) holder).setData(mobileAllBean.getData().getList().get(position), context.get());
            } else {
                ((ChangePhoneHolder) holder).initData(mobileBean.getData().getList().get(position));
            }
        }
    }

    /**
     * 0 until data is set; ChargePhoneActivity never sets any.
     */
    @Override
    public int getItemCount() {
        // Uses the same order as onBindViewHolder. Changing one order without the other would bind
        // rows from a different list than the one counted.
        if (taoCanList != null) {
            return taoCanList.size();
        }
        if (amounts != null) {
            return amounts.size();
        }
        if (type == 1) {
            // With type 1 and no plans yet, this counts 0 instead of reading mobileAllBean.
            return mobileAllBean == null ? 0 : mobileAllBean.getData().getList().size();
        }
        return mobileBean == null ? 0 : mobileBean.getData().getList().size();
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set at bind time is unboxed to the clicked position.
        chooseId = (int) v.getTag();
        // Redraws all cells so the old selection is cleared and the new one is drawn.
        notifyDataSetChanged();
        if (null != onChangePackageListener) onChangePackageListener.changeId(chooseId);
    }

    public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
        this.onChangePackageListener = onChangePackageListener;
    }

    /**
     * Direct amounts, shown when the type is 0.
     */
    public void setMobilePhone(MobileBean mobileBean) {
        this.mobileBean = mobileBean;
        // Reset so the first of the newly arrived amounts is selected, even if the old index lay
        // beyond the new list.
        chooseId = 0;
        notifyDataSetChanged();
    }

    /**
     * Plans, shown when the type is 1.
     */
    public void setAllMobilePhone(MobileAllBean mobileAllBean) {
        this.mobileAllBean = mobileAllBean;
        chooseId = 0;
        notifyDataSetChanged();
    }

    /**
     * Does not reset chooseId, so switching lists keeps the same position index selected.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Once given a non-null list, it takes precedence over any later setData, setMobilePhone or
     * setType call until it is set back to null.
     */
    public void setTaoCan(List<ChargeBean.DataBean.ItemsBean> items, int type) {
        this.taoCanList = items;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Neither setTaoCan nor setData resets chooseId.
     */
    public void setData(List<String> amounts, String discount, int type) {
        this.amounts = amounts;
        this.discount = discount;
        this.type = type;
        notifyDataSetChanged();
    }
}
