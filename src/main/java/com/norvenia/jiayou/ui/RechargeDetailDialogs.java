/*
 * Dialog that shows a monthly recharge schedule for one package, with one row per month giving the
 * per-period amount and the expected arrival. onCreate binds the list and close icon through
 * ButterKnife, attaches the inner RechargeDetailAdapters and closes the dialog on a close-icon
 * click. The adapter reads today's date once, in GMT+8, when it is built, and derives every row's
 * date from it.
 */
package com.norvenia.jiayou.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ChargeBean;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeDetailDialogs extends Dialog {
    ListView listView;
    ImageView closeView;
    private RechargeDetailAdapters rechargeDetailAdapter;
    private ChargeBean.DataBean.ItemsBean packagesBean;
    private int money;

    public RechargeDetailDialogs(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the package and the amount that the adapter reads for its row
     * count and text.
     */
    public RechargeDetailDialogs(Context context, int themeResId, ChargeBean.DataBean.ItemsBean packagesBean, int money) {
        super(context, themeResId);
        this.packagesBean = packagesBean;
        this.money = money;
    }

    protected RechargeDetailDialogs(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_detial);
        ButterKnife.bind(this);
        rechargeDetailAdapter = new RechargeDetailAdapters(getContext(), packagesBean, money);
        listView.setAdapter(rechargeDetailAdapter);
        // throttleFirst passes the first click and drops the others for 500 ms, so a quick double
        // tap calls dismiss once.
        RxView.clicks(closeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                dismiss();
            }
        });
    }

    class RechargeDetailAdapters extends BaseAdapter {
        private LayoutInflater mInflater;
        private ChargeBean.DataBean.ItemsBean packagesBean;
        private WeakReference<Context> context;
        private int year;
        private int month;
        private int date;
        private int money;

        public RechargeDetailAdapters(Context context, ChargeBean.DataBean.ItemsBean packagesBean, int money) {
            this.packagesBean = packagesBean;
            mInflater = LayoutInflater.from(context);
            this.context = new WeakReference<Context>(context);
            // The date is read only here, so the rows keep the day the adapter was built even if
            // the dialog stays open past midnight.
            Time time = new Time("GMT+8");
            time.setToNow();
            year = time.year;
            month = time.month;
            date = time.monthDay;
            this.money = money;
        }

        @Override
        public int getCount() {
            return packagesBean.getMonths();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and then reused, and the holder kept in the tag saves the
            // findViewById calls on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rechargelist_item, null);
                holder.money = (TextView)
                        convertView.findViewById(R.id.rl_tv_money);
                holder.payTime = (TextView) convertView
                        .findViewById(R.id.rl_tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // For example, money 100 on row index 1 of a 6-month plan gives 100元(2/6期).
            String mon = money + "元" + "(" + (position + 1) + "/" + packagesBean.getMonths
                    () + "期)";
            String pay = "";
            // The first instalment shows an arrival notice instead of a date, worded by whether
            // the plan has a single month.
            if (position == 0) {
                if (packagesBean.getMonths() == 1) {
                    pay = "次月当天到账";
                } else {
                    pay = "2-48小时内到账";
                }
            } else {
                // Time.month counts from 0, so month + 1 is the 1-based current month, and row
                // index n lands n months later. In March (month 2), row 1 gives 4, which is April.
                int tempMonth = month + 1 + position;
                int tempYear = year;
                // Wraps past December. From December (month 11), row 1 gives 13, so year + 1 and
                // month 1. Row 12 gives 24, so year + 2 and month 0, which the branch below turns
                // into December of year + 1.
                if (tempMonth > 12) {
                    tempYear += (tempMonth / 12);
                    tempMonth = tempMonth % 12;
                    if (tempMonth == 0) {
                        //12的整数倍仍是前一年的12月
                        tempMonth = 12;
                        tempYear -= 1;
                    }
                }
                // The day of the month is today's, reused unchanged for every row.
                pay = tempYear + "-" + tempMonth + "-" + date;
            }
            holder.payTime.setText(pay);
            holder.money.setText(mon);
            return convertView;
        }

        class ViewHolder {
            public TextView money;
            public TextView payTime;
        }
    }

}
