package com.norvenia.jiayou.util;

import android.widget.Toast;

import com.norvenia.jiayou.MyApplication;

/**
 * Short toasts shown with the application Context, so callers pass no Context.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
