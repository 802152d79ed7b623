/*
 * Shows the safety screen with two tappable rows, each opening a fixed web page through
 * UIManager.showUrlWebView. The rows are bound in onCreate, so initView must run after
 * ButterKnife.bind, or the listeners would be set on null fields.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.util.UIManager;

public class SafeActivity extends BaseActivity {

    RelativeLayout rlJiayou;
    RelativeLayout rlQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        // Fills rlJiayou and rlQuestion through SafeActivity_ViewBinding, which ButterKnife finds
        // by the activity's class name.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rlJiayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.showUrlWebView(SafeActivity.this, "", "http://h5.fuel-app.example/explain");
            }
        });
        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.showUrlWebView(SafeActivity.this, "", "https://h5.fuel-app.example/helpCenter?app_platform=android");
            }
        });
    }
}
