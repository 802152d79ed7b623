/*
 * Login screen where the user signs in with a phone number plus either a password or an SMS code,
 * and a toggle switches between the two. onCreate binds the views and attaches a LoginPresenter to
 * this activity as its LoginView. It then wires every clickable view through RxView with a 500 ms
 * throttle. The shared loginType field decides which input panel is shown and which credential the
 * login tap checks and sends. The LoginView callbacks answer back: updateInfo closes the screen
 * with result 1003, and sendSms starts a 60-second countdown on the send-code button.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.LoginPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.interfs.LoginView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.tv_login)
    Button loginView;
    @BindView(R.id.tv_login_type)
    TextView loginTypeView;
    @BindView(R.id.tv_register2)
    TextView registerView;
    @BindView(R.id.et_phone_or_account)
    EditText mobileView;
    @BindView(R.id.et_code_or_pwd)
    EditText codeView;
    @BindView(R.id.ll_password)
    LinearLayout passwordLayout;
    @BindView(R.id.ll_code)
    LinearLayout codeLayout;
    @BindView(R.id.iv_show_pwd)
    ImageView showPasswordView;
    @BindView(R.id.et_pwd)
    EditText passwordView;
    @BindView(R.id.tv_getcode_or_showpwd)
    TextView sendCodeView;

    /**
     * Created and attached in onCreate before any click stream is subscribed, so every handler
     * below can use it.
     */
    private LoginPresenter loginPresenter;

    /**
     * 0 means password mode and 1 means SMS-code mode; only the toggle handler changes it, and the
     * login handler reads it to choose what to validate and send.
     */
    private int loginType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills the @BindView fields; it has to run after setContentView so the views exist, and
        // before the click streams below touch them.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);

        // throttleFirst lets the first tap through and drops any further taps for 500 ms, so a
        // quick double tap opens one screen or sends one request.
        RxView.clicks(registerView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);

                        // Sent with request code 1005, but onActivityResult checks only the result
                        // code.
                        startActivityForResult(intent, 1005);
                    }
                });
        RxView.clicks(loginTypeView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The label shows the mode the next tap will switch to, so entering code
                        // mode sets the password-login text, and leaving it sets the SMS-code
                        // text.
                        if (loginType == 0) {
                            loginTypeView.setText("密码登录");
                            codeLayout.setVisibility(View.VISIBLE);
                            passwordLayout.setVisibility(View.GONE);
                            loginType = 1;
                        } else {
                            passwordLayout.setVisibility(View.VISIBLE);
                            codeLayout.setVisibility(View.GONE);
                            loginTypeView.setText("短信验证码登录");
                            loginType = 0;
                        }
                    }
                });
        RxView.clicks(showPasswordView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The icon's selected state records whether the password is currently
                        // shown in plain text.
                        if (showPasswordView.isSelected()) {
                            showPasswordView.setSelected(false);
                            passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            showPasswordView.setSelected(true);
                            passwordView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                    }
                });
        RxView.clicks(loginView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checks run in order and stop at the first failure: the phone number
                        // first, then only the credential that belongs to the current mode.
                        if (!CheckTextUtil.checkMobile2(mobileView.getText().toString())) {
                            ToastUtils.showShort("请输入手机号");
                            return;//手机号不合法
                        } else if (loginType == 1 && !CheckTextUtil.checkCode(codeView.getText().toString())) {
                            ToastUtils.showShort("请输入手机验证码");
                            return;//验证码不合法
                        } else if (loginType == 0 && !CheckTextUtil.checkPassword(passwordView.getText().toString())) {
                            return;//密码不合法
                        }
                        // The credential this mode does not use is passed as null.
                        if (loginType == 1) {
                            loginPresenter.login(mobileView.getText().toString(), codeView.getText().toString(), null);
                        } else {
                            loginPresenter.login(mobileView.getText().toString(), null, passwordView.getText().toString());
                        }

                    }
                });

        RxView.clicks(sendCodeView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (CheckTextUtil.checkMobile(mobileView.getText().toString())) {
                            // Disabled before the request so repeated taps cannot ask for more
                            // codes; only the end or error of the countdown enables it again.
                            sendCodeView.setEnabled(false);
                            loginPresenter.getSmsCode(mobileView.getText().toString());
                        }
                    }
                });


    }

    @Override
    public void updateInfo() {
        setResult(1003);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns result 1005 closes this screen as well.
        if (resultCode == 1005) {
            finish();
        }
    }

    @Override
    public void sendSms() {
        resetTime(60);
    }

    private void resetTime(final int count) {
        // interval emits 0, 1, 2 and so on once per second off the main thread, and take(count)
        // stops after count ticks. map turns each tick into seconds left: with count 60, tick 0
        // shows 59 and tick 59 shows 0, and after that onCompleted runs. observeOn moves the
        // results to the main thread because they update a view.
        Observable.interval(1, TimeUnit.SECONDS).take(count).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return count - aLong - 1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                // Restores the button once the countdown ends so a new code can be requested.
                sendCodeView.setText(R.string.resend);
                sendCodeView.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                // The same reset runs on failure, so the button is not left disabled.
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
