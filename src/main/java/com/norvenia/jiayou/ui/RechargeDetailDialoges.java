/*
 * Dialog that lists a recharge plan through RechargeDetailAdapter, one row per entry of the list
 * passed in. onCreate sets the layout, widens the window to full width, binds the list, close icon
 * and title through ButterKnife, and fills the column headers. The title uses the entry count as
 * the number of months. The close icon is hidden, so the dialog offers no close button of its own.
 */
package com.norvenia.jiayou.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.RechargeDetailAdapter;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.PackagesBean;

import java.util.List;

public class RechargeDetailDialoges extends Dialog {
    ListView listView;
    ImageView closeView;
    TextView tvTitle;
    private RechargeDetailAdapter rechargeDetailAdapter;
    private PackagesBean packagesBean;
    private int money;
    private final Context context;
    private final List<DetailNewBean.DataBean.ListBean> all;

    public RechargeDetailDialoges(Context context,int money, List<DetailNewBean.DataBean.ListBean> all) {
        super(context);
        this.context = context;
        this.money = money;
        this.all=all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_detial);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        tvTitle.setText("充值计划-"+all.size()+"个月");
        rechargeDetailAdapter = new RechargeDetailAdapter(getContext(), packagesBean, money);
        rechargeDetailAdapter.setData(all);
        listView.setAdapter(rechargeDetailAdapter);
        TextView tv1= (TextView) findViewById(R.id.tv1);
        TextView txtLeft= (TextView) findViewById(R.id.txt_left);
        TextView tvRight= (TextView) findViewById(R.id.tv_right);
        tv1.setText("期数");
        txtLeft.setText("充值时间");
        tvRight.setText("充值金额(元)");
        closeView.setVisibility(View.GONE);

    }

}
