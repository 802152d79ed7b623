package com.norvenia.jiayou.view.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.norvenia.jiayou.R;

public class DialogUtils {

    public void showDialog(Context context,String title,String content, int layout){
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        // Nothing in the layout is wired to dismiss it, so back closes it; outside taps leave it showing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }
}
