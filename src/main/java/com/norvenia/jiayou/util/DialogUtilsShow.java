package com.norvenia.jiayou.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.RechargeDetailAdapter;
import com.norvenia.jiayou.bean.DetailNewBean;

import java.util.List;

/**
 * Dialogs of the recharge screens, shown in the middle of the screen.
 */
public class DialogUtilsShow {

    /**
     * The recharge plan: one row per period (number, date, amount); the close icon dismisses.
     */
    public static void showDialogCenter(Activity activity, List<DetailNewBean.DataBean.ListBean> list) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_recharge_detial);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("充值计划-" + list.size() + "个月");
        TextView tv1 = (TextView) dialog.findViewById(R.id.tv1);
        TextView txtLeft = (TextView) dialog.findViewById(R.id.txt_left);
        TextView tvRight = (TextView) dialog.findViewById(R.id.tv_right);
        tv1.setText("期数");
        txtLeft.setText("充值时间");
        tvRight.setText("充值金额(元)");
        ListView listView = (ListView) dialog.findViewById(R.id.lv_recharge_detial);
        RechargeDetailAdapter adapter = new RechargeDetailAdapter(activity, null, 0);
        adapter.setData(list);
        listView.setAdapter(adapter);
        dialog.findViewById(R.id.iv_recharge_detial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The recharge explanation; the close icon dismisses.
     */
    public static void showShuomingDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_shuoming);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
