/*
 * Binds a phone number to an account identified by the openid, unionid, avatar and nick_name
 * extras. The get-code button validates the number and calls the presenter with type 1 and an
 * empty code. The bind button also needs a non-empty code and calls with type 2. The presenter
 * answers through sendCode (start a 60 s countdown), loginSuccess (save the token, post "1002",
 * close) or failed (allow another bind tap).
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.NewBindMobilePresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class NewBindMobileActivity extends BaseActivity {
    ImageView bindMobile;
    EditText etPhoneNumber;
    ImageView ivCancel;
    EditText etCode;
    TextView tvGetCode;

    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bind_moble);
        ButterKnife.bind(this);
        // 返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read once and captured by the listeners below; a missing extra comes through as null.
        final String openid = getIntent().getStringExtra("openid");
        final String unionid = getIntent().getStringExtra("unionid");
        final String avatar = getIntent().getStringExtra("avatar");
        final String nick_name = getIntent().getStringExtra("nick_name");
        final NewBindMobilePresenter presenter = new NewBindMobilePresenter();
        presenter.attachView(this);
// 发送验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckTextUtil.isMobileNO(etPhoneNumber.getText().toString())) {
                    presenter.getValueAndKey(etPhoneNumber.getText().toString().trim(), 1, "", openid, unionid, avatar, nick_name);
                } else {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                }
            }
        });
        //绑定手机
        bindMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CheckTextUtil.isMobileNO(etPhoneNumber.getText().toString())) {
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtils.showShort("验证码为空");
                } else {
                    // Blocks repeated bind taps while the request runs; failed() turns it back on,
                    // and on success the screen finishes.
                    bindMobile.setClickable(false);
                    presenter.getValueAndKey(etPhoneNumber.getText().toString().trim(), 2, etCode.getText().toString().trim(), openid, unionid, avatar, nick_name);
                }
            }
        });
    }

    public void sendCode() {
        // Disabled for the whole countdown so another code cannot be requested until onFinish.
        tvGetCode.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding absorbs tick jitter: the first tick at about 60000 ms shows 60 - 1 =
                // 59, and 58997 ms shows 59 - 1 = 58.
                long time = Math.round(millisUntilFinished / 1000.0) - 1;
                tvGetCode.setText(("还剩" + time + "秒"));
            }

            @Override
            public void onFinish() {
                // After 60 s the button shows the resend label and accepts taps again.
                tvGetCode.setText(R.string.resend);
                tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    public void loginSuccess(String token) {
        // The token is saved before "1002" is posted, so a subscriber that refetches, such as
        // MyOilCardActivity, runs after it is stored.
        SharedPreferencesUtil.put("token", token);
        EventBus.getDefault().post("1002");
        finish();
    }

    public void failed() {
        bindMobile.setClickable(true);
    }
}
