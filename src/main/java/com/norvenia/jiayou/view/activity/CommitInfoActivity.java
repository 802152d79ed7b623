/*
 * Only shows the activity_commit_info layout; no views are bound and no requests are made.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;

import com.norvenia.jiayou.R;

public class CommitInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_info);
    }



}
