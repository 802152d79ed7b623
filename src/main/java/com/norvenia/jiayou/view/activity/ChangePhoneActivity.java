/*
 * Lets a user replace the account's phone number in two steps: request a code for the new number,
 * then confirm with that code. Clicks are throttled to one per 500 ms and go to
 * ChangePhonePresenter. The presenter calls back sendSms when the code was sent, and sendSms runs
 * a 60-second countdown on the send button. The presenter finishes this activity after a
 * successful change.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.ChangePhonePresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mobileView;
    @BindView(R.id.et_code)
    EditText codeView;
    @BindView(R.id.tv_get_code)
    TextView sendCodeView;
    @BindView(R.id.tv_confirm)
    TextView confirmView;
    private ChangePhonePresenter changePhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        // attachView must run before any click can reach the presenter, because its callbacks
        // reach this activity through getView().
        changePhonePresenter = new ChangePhonePresenter();
        changePhonePresenter.attachView(this);
        RxView.clicks(sendCodeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (CheckTextUtil.checkMobile(mobileView.getText().toString())) {
                    // The send button is disabled before the request; completion or error of
                    // resetTime's countdown is what re-enables it.
                    sendCodeView.setEnabled(false);
                    changePhonePresenter.getSmsCode(mobileView.getText().toString());
                }
            }
        });
        RxView.clicks(confirmView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only the number is checked; the code is sent as typed, even when empty.
                if (CheckTextUtil.checkMobile(mobileView.getText().toString())) {
                    changePhonePresenter.changeMobile(mobileView.getText().toString(), codeView.getText().toString());
                }
            }
        });
    }

    public void updateInfo() {

    }

    public void sendSms() {
        resetTime(60);
    }

    /***
     * 验证码发送后倒计时
     *
     * @param count
     */
    private void resetTime(final int count) {
        // With count 60, interval emits 0..59 one second apart and map turns them into 59..0. The
        // first label therefore appears after one second, and the last shows 0 before completion
        // restores the resend text.
        Observable.interval(1, TimeUnit.SECONDS).take(count).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong - 1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                sendCodeView.setText(R.string.resend);
                sendCodeView.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                sendCodeView.setText(R.string.resend);
                sendCodeView.setEnabled(true);
            }

            @Override
            public void onNext(Long aLong) {
                sendCodeView.setText(getString(R.string.send_code_time, aLong));
            }
        });
    }
}
