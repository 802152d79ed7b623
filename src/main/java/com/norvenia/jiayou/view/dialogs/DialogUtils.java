package com.norvenia.jiayou.view.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.norvenia.jiayou.R;

public class DialogUtils {

    public void showDialog(Context context,String title,String content, int layout){
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        // Not cancelable, so back presses and outside taps leave the dialog showing.
        dialog.setCancelable(false);
        dialog.show();


    }
}
