/*
 * Base for the app's screens that implements BaseView. Each time a layout is set, it wires up an
 * optional toolbar, and it owns a single progress dialog that is created lazily and reused. The
 * empty, error and network-error callbacks all show a short toast and ignore the click listeners
 * and image resource they receive. onDestroy dismisses the dialog before the activity goes away.
 */
package com.norvenia.jiayou.view.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.interfs.BaseView;

/**
 * Finds the layout's toolbar (R.id.toolbar) when there is one, with back = finish; subclasses
 * may set their own navigation listener. showLoading may be called again while showing.
 */
public class BaseActivity extends AppCompatActivity implements BaseView {
    protected Toolbar toolbar;
    private ProgressDialog loading;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs on every setContentView(int); a layout without R.id.toolbar skips the whole setup
        // and leaves toolbar null.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clears the title the action bar would otherwise take from the activity label.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String msg) {
        // No dialog is created or shown while the activity is finishing, because its window may be
        // on its way out.
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCanceledOnTouchOutside(false);
        }
        loading.setMessage(msg);
        // A repeated call only updates the message of the dialog already showing.
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showEmpty(String msg, View.OnClickListener mLi) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmpty(String msg, View.OnClickListener mLi, int imgRes) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showError(String msg, View.OnClickListener mLi) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showNetError(View.OnClickListener mLi) {
        ToastUtils.showShort("网络错误");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        hideLoading();
        super.onDestroy();
    }
}
