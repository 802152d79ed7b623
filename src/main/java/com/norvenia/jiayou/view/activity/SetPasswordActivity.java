/*
 * Shows the same password layout as SetNewPwdActivity, binds its views with ButterKnife and
 * attaches a fresh SetPasswordPresenter to this activity.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.SetPasswordPresenter;

public class SetPasswordActivity extends BaseActivity {

    private SetPasswordPresenter setPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        setPasswordPresenter = new SetPasswordPresenter();
        setPasswordPresenter.attachView(this);
    }
}
