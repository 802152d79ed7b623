/*
 * Runs a screen that binds a phone number to the account named by the "openid" intent extra. Focus
 * listeners recolour one underline view per input. The code button checks the number, starts a
 * 60-second countdown and asks the presenter for an SMS code. The confirm button checks every
 * field, then passes the phone, code, MD5 of the password and openid to the presenter. bindMobile
 * takes the resulting Response and stores the token on success.
 */
package com.norvenia.jiayou.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.BindUserBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.presenter.BindMobilePresenter;
import com.norvenia.jiayou.util.Md5utils;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.et_phone_or_account)
    EditText etPhone;
    @BindView(R.id.et_code_or_pwd)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.et_pwd)
    EditText etPwds;
    @BindView(R.id.et_pwd_again)
    EditText etAgain;

    /**
     * Created and attached in onCreate before any listener is set, so both click handlers can use
     * it.
     */
    private BindMobilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_mobile);
        ButterKnife.bind(this);
        // The confirm handler captures this value; if the extra is absent it stays null and is
        // passed on as null.
        String openid = getIntent().getStringExtra("openid");
        presenter = new BindMobilePresenter();
        presenter.attachView(this);
        // Each listener pairs one input with one underline: phone with view1, password with view2,
        // repeat password with view3, and code with view4.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view1.setBackgroundColor(Color.parseColor("#4B8DFD"));
                } else {
                    view1.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        etPwds.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view2.setBackgroundColor(Color.parseColor("#4B8DFD"));
                } else {
                    view2.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        etAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view3.setBackgroundColor(Color.parseColor("#4B8DFD"));
                } else {
                    view3.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view4.setBackgroundColor(Color.parseColor("#4B8DFD"));
                } else {
                    view4.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A number passes only if it is non-empty, has at least 11 characters after
                // trimming and starts with 1; a number beginning with 2 fails at the prefix check.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showShort("请输入电话号码");
                    return;
                }
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("电话号码格式不正确");
                    return;
                }
                if (!etPhone.getText().toString().trim().startsWith("1")) {
                    ToastUtils.showShort("电话号码格式不正确");
                    return;
                }
                getCode();

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure, so each tap shows one
                // toast. The phone rules repeat those of the code button because confirm can be
                // tapped without requesting a code.
                if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("电话号码格式不正确");
                    return;
                }
                if (!etPhone.getText().toString().trim().startsWith("1")) {
                    ToastUtils.showShort("电话号码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(etPwds.getText().toString().trim())) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etAgain.getText().toString().trim())) {
                    ToastUtils.showShort("请再次输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!etPwds.getText().toString().trim().equals(etAgain.getText().toString().trim())) {
                    ToastUtils.showShort("两次密码输入不一致");
                    return;
                }
                // Hashing only the repeat entry gives the same result, because the check just
                // above has made both entries equal.
                presenter.bindMobile(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), Md5utils.getMD5Str(etAgain.getText().toString().trim()), openid);

            }
        });
    }

    /**
     * Disabling comes first, so further taps are ignored until onFinish enables the button again.
     */
    private void getCode() {
        //倒计时
        tvGetCode.setEnabled(false);
        resetTime(60);
        presenter.getSmsCode(etPhone.getText().toString().trim());
    }

    private void resetTime(int n) {
        // The timer runs n seconds plus 50 ms and ticks once per second. For n = 60 the first tick
        // sees about 60050 ms, and round(60.05) - 1 gives 59. A tick near 1050 ms shows 0 before
        // onFinish restores the label.
        new CountDownTimer(n * 1000 + 50, 1000) {
            public void onTick(long millisUntilFinished) {
                long time = Math.round(millisUntilFinished / 1000.0) - 1;
                tvGetCode.setText("还剩" + time + "秒");
            }

            public void onFinish() {
                tvGetCode.setText(R.string.resend);
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    public void sendSms() {
    }


    /**
     * The generic response is serialized to JSON and parsed again as BindUserBean so the token can
     * be read from typed data. The token is saved under "token" before the screen closes. On
     * failure the server message is shown and the screen stays open.
     */
    public void bindMobile(Response<Object> response) {
        if (response.isSuccess()) {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            BindUserBean bean = gson.fromJson(json, BindUserBean.class);
            SharedPreferencesUtil.put("token",bean.getData().getToken());
            finish();
        } else ToastUtils.showShort(response.msg);
    }
}
