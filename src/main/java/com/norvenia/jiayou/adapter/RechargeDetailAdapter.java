/*
 * Fills a ListView with a recharge schedule from rechargelist_items rows. Until setData supplies a
 * list, it makes one row per month of packagesBean.months. Each such row shows the period number,
 * the fixed money amount and a due date counted forward from today in GMT+8. After setData, rows
 * show each entry's id, amount and date instead. getView inflates a fresh row on every call rather
 * than reusing convertView.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.PackagesBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class RechargeDetailAdapter extends BaseAdapter {
    private PackagesBean packagesBean;
    private LayoutInflater mInflater;
    private List<DetailNewBean.DataBean.ListBean> all;
    /**
     * Held weakly; getView inflates through context.get().
     */
    private WeakReference<Context> context;
    private int month;
    private int date;

    public RechargeDetailAdapter(Context context, PackagesBean packagesBean, int money) {
        this.packagesBean = packagesBean;
        mInflater = LayoutInflater.from(context);
        this.context = new WeakReference<>(context);
        // Today's date in GMT+8; Time.month is 0-based (January is 0) while monthDay is 1-based.
        Time t = new Time("GMT+8");
        t.setToNow();  // 取得系统时间。
        year = t.year;
        month = t.month;
        date = t.monthDay;
        this.money = money;
    }

    private int year;

    @Override
    public int getCount() {
        // Without setData (RechargeDetailDialog) there is one row a month of the package.
        return all != null ? all.size() : packagesBean.months;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers get no row object from the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row's id is simply its position.
        return position;
    }

    private int money;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated each time, and convertView is ignored.
        View view = LayoutInflater.from(context.get()).inflate(R.layout.rechargelist_items, null);
        TextView rl_money = (TextView) view.findViewById(R.id.rl_tv_money);
        TextView xunhao = (TextView) view.findViewById(R.id.rl_xunhao);
        TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
        if (all == null) {
            // Period, then the amount each month from this month on (y-m-d, month 0-based above).
            rl_money.setText(position + 1 + "");
            tv_show.setText(money + "");
            tv_show.setTextColor(Color.parseColor("#E11111"));
            // For month 10 (November) and position 3: (10+3)/12 = 1 is added to the year, and (13
            // % 12) + 1 = 2, giving February of next year; the day of the month stays today's.
            xunhao.setText(year + (month + position) / 12 + "-" + ((month + position) % 12 + 1) + "-" + date);
            return view;
        }
        // Data-backed rows show the entry's id in the first column, not its position.
        rl_money.setText(all.get(position).getId() + "");
        tv_show.setText(all.get(position).getAmount() + "");
        tv_show.setTextColor(Color.parseColor("#E11111"));

        xunhao.setText(all.get(position).getDate() + "");
        return view;
    }

    /**
     * Only swaps the source; it does not call notifyDataSetChanged, so the list redraws only when
     * the caller refreshes it.
     */
    public void setData(List<DetailNewBean.DataBean.ListBean> all) {
        this.all = all;
    }

    public class ViewHolder {
        TextView tv;
        View llTop;
        public TextView money;
        TextView tvShow;
    }


}
