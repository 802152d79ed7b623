package com.norvenia.jiayou.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.ui.RechargeDetailDialoges;

import java.util.List;

/**
 * Dialogs of the recharge screens, shown in the middle of the screen.
 */
public class DialogUtilsShow {

    /**
     * The recharge plan: RechargeDetailDialoges with one row per period (number, date, amount).
     */
    public static void showDialogCenter(Activity activity, List<DetailNewBean.DataBean.ListBean> list) {
        new RechargeDetailDialoges(activity, 0, list).show();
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
