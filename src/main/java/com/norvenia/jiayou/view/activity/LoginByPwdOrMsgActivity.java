/*
 * Runs a phone-number login screen where the user requests an SMS code and then signs in with it.
 * onCreate loads the layout, binds the view fields, registers on the default EventBus and then
 * wires the click listeners. The listeners check the input and pass the number to
 * LoginByPwdPresenter: mode 1 from the code button, or mode 2 with the typed code from the login
 * button. The public methods sendCode, loginSuccess and failed update the screen from outside, and
 * any String posted on the EventBus closes it.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.LoginByPwdPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class LoginByPwdOrMsgActivity extends BaseActivity {


    LoginByPwdPresenter presenter;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the generated binding
     * and stay null before that.
     */
    ImageView ivCancel;
    TextView tvLoginByPwd;
    EditText etPhoneNumber;
    EditText etCode;
    TextView tvGetCode;
    ImageView ivBack;
    ImageView ivLogin;
    TextView tvXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pwd);
        // Binding must come before initView, which attaches listeners to these fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        presenter = new LoginByPwdPresenter();
        presenter.attachView(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhoneNumber.setText("");
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A malformed number stops here, before the presenter is asked for a code.
                if (CheckTextUtil.isMobileNO(etPhoneNumber.getText().toString()) == false) {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                    return;
                }
                presenter.getValueAndKey(etPhoneNumber.getText().toString().trim(), 1, "");
            }
        });
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CheckTextUtil.isMobileNO(etPhoneNumber.getText().toString())) {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                    ivLogin.setClickable(true);
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("验证码为空");
                    ivLogin.setClickable(true);
                    return;
                }
                // The button stays unclickable until failed() restores it, so repeated taps cannot
                // send a second login request.
                ivLogin.setClickable(false);
                presenter.getValueAndKey(etPhoneNumber.getText().toString().trim(), 2, etCode.getText().toString().trim());
            }
        });
        tvLoginByPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginByPwdOrMsgActivity.this, LoginByPwdActivity.class));
            }
        });
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(LoginByPwdOrMsgActivity.this, "", "https://h5.sample-app.example/protocol");
            }
        });

    }

    /**
     * Disables the code button for 60 seconds and updates its label once a second. The label
     * subtracts one from the rounded seconds left, so the first tick at about 60000 ms shows 59
     * and the last near 1000 ms shows 0. onFinish restores the resend text and enables the button.
     */
    public void sendCode() {
        tvGetCode.setEnabled(false);

        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = Math.round((double) millisUntilFinished / 1000) - 1;
                tvGetCode.setText("还剩" + second + "秒");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(R.string.resend);
                tvGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Saves the token, tells other EventBus subscribers with the string "1002", then closes the
     * screen.
     */
    public void loginSuccess(String token) {
        SharedPreferencesUtil.put("token", token);
        Log.i("登录成功保存的token", "saved");
        EventBus.getDefault().post("1002");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus, including this screen's own "1002", and
     * closes the screen whatever the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String token) {
        finish();
    }

    public void failed() {
        ivLogin.setClickable(true);
    }
}
