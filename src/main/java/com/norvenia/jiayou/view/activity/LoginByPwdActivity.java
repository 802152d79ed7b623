/*
 * Logs in with a phone number and password. The login button checks the phone format, disables
 * itself and hands the phone and etCode texts to LoginByPwdNewPresenter.getValueAndKey.
 * loginSuccess stores the token, posts "1002" on EventBus so listening screens reload their cards,
 * and closes the screen. failed re-enables the button. The remaining listeners go back, clear the
 * phone field, toggle password visibility and open the agreement page.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.LoginByPwdNewPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;

import org.greenrobot.eventbus.EventBus;

public class LoginByPwdActivity extends BaseActivity {

    ImageView ivBack;
    EditText etPhoneNumber;
    ImageView ivCancel;
    EditText etCode;
    ImageView ivShowPwd;
    ImageView ivLogin;
    TextView tvXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pwd_new);
        ButterKnife.bind(this);
        LoginByPwdNewPresenter loginByPwdNewPresenter = new LoginByPwdNewPresenter();
        loginByPwdNewPresenter.attachView(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneNumber.setText("");
            }
        });

        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format is checked before the button is disabled, so a bad number leaves it
                // clickable for another try.
                if(!CheckTextUtil.isMobileNO(etPhoneNumber.getText().toString().trim())){
                    ToastUtils.showShort("手机号码格式不正确,请输入正确的手机号码格式");
                    ivLogin.setClickable(true);
                    return;
                }

                // The button stays disabled until failed re-enables it or loginSuccess closes the
                // screen, which blocks repeat submissions.
                ivLogin.setClickable(false);
                loginByPwdNewPresenter.getValueAndKey(etPhoneNumber.getText().toString().trim(),etCode.getText().toString().trim());
            }
        });

        ivShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state records whether the password is visible: tapping when
                // selected masks it again, and tapping otherwise shows it.
                if(ivShowPwd.isSelected()){
                    ivShowPwd.setSelected(false);
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    ivShowPwd.setSelected(true);
                    etCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.showUrlWebView(LoginByPwdActivity.this,"","https://h5.app.example/protocol");
            }
        });
    }

    public void loginSuccess(String token){
        // The token is saved under the key "token" before the event is posted.
        SharedPreferencesUtil.put("token", token);
        EventBus.getDefault().post("1002");
        finish();
    }

    public void failed(){
        ivLogin.setClickable(true);
    }
}
