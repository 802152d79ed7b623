/*
 * Dialog that shows a ListView backed by RechargeDetailAdapter. onCreate sets the layout, binds
 * listView and closeView through ButterKnife, and builds the adapter from the PackagesBean and
 * money given to the four-argument constructor. The close icon dismisses the dialog, with repeated
 * clicks throttled.
 */
package com.norvenia.jiayou.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.RechargeDetailAdapter;
import com.norvenia.jiayou.bean.PackagesBean;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RechargeDetailDialog extends Dialog {
    ListView listView;
    ImageView closeView;
    private RechargeDetailAdapter rechargeDetailAdapter;
    private PackagesBean packagesBean;
    private int money;

    /**
     * This constructor and the three-argument one leave packagesBean null and money 0, and
     * onCreate still hands both to the adapter.
     */
    public RechargeDetailDialog(@NonNull Context context) {
        super(context);
    }

    public RechargeDetailDialog(@NonNull Context context, int themeResId, PackagesBean packagesBean, int money) {
        super(context, themeResId);
        this.packagesBean = packagesBean;
        this.money=money;
    }

    protected RechargeDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_detial);
        // Must follow setContentView so the bound ids can be found in the dialog's window.
        ButterKnife.bind(this);
        rechargeDetailAdapter = new RechargeDetailAdapter(getContext(), packagesBean,money);
        listView.setAdapter(rechargeDetailAdapter);
        // throttleFirst passes the first click and ignores further clicks for 500 ms, so a quick
        // double tap calls dismiss only once.
        RxView.clicks(closeView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });
    }
}
