/*
 * Validates the mobile number before asking ForgetPwdPresenter for an SMS code. Before asking it
 * to change the password, it checks mobile, code and password in that order. The first check that
 * fails shows a toast and stops. Every input is read trimmed, so leading and trailing spaces never
 * reach the presenter.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.ForgetPwdPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.ToastUtils;

/**
 * 忘记密码: mobile, SMS code and a new password, handed to ForgetPwdPresenter, which calls
 * sendCode() once the code is sent and finishes the screen once the password is changed. Opened
 * from the settings screen (PersonInfoAcivity) with no extras.
 */
public class ForgetPwdActivity extends BaseActivity {
    private ImageView ivBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPwd;
    private TextView tvConfirm;
    private ForgetPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        presenter = new ForgetPwdPresenter();
        // Attached before any click can start a request that calls back into this activity.
        presenter.attachView(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the request so no code is asked for a number that CheckTextUtil
                // rejects.
                if (!CheckTextUtil.isMobileNO(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                    return;
                }
                presenter.getMsgCode(etPhone.getText().toString().trim());
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing input is reported. A password made only of spaces counts
                // as empty after trimming.
                if (!CheckTextUtil.isMobileNO(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("验证码为空");
                } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    ToastUtils.showShort("请输入密码");
                } else {
                    presenter.changePwd(etPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                            etPwd.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The code was sent: a 60 s countdown, then the button may send again.
     */
    public void sendCode() {
        // Kept disabled during the countdown so no further code request can start from this
        // button.
        tvGetCode.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick, at about 60000 ms left, rounds to 60 and shows 59; a tick near
                // 1000 ms left shows 0.
                long time = Math.round(millisUntilFinished / 1000.0) - 1;
                tvGetCode.setText("还剩" + time + "秒");
            }

            @Override
            public void onFinish() {
                // Once the 60 s are up, the label becomes the resend string and the button accepts
                // taps again.
                tvGetCode.setText(R.string.resend);
                tvGetCode.setEnabled(true);
            }
        }.start();
    }
}
