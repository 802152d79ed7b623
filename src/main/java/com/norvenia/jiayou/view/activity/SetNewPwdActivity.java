/*
 * Shows the new-password layout and nothing more; no views are bound and no presenter is attached.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;

import com.norvenia.jiayou.R;

public class SetNewPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
    }
}
