/*
 * Registers an account by phone number, SMS code and password, and also offers WeChat login.
 * RegisterPresenter is attached in onCreate and reports back through the RegisterView callbacks.
 * sendSms starts a 60-second resend countdown and failed re-enables the code button. register sets
 * result 1005, posts "200" on the EventBus and closes the screen. WeChat login passes the access
 * token and openid from the UMeng auth listener to loginWx. updateInfos either opens
 * BindMobileActivity or stores the token.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PersonWxBean;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.presenter.RegisterPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.PermissionUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.interfs.RegisterView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class RegisterActivity extends BaseActivity implements RegisterView {
    EditText etPhone;
    ImageView ivCancel;
    EditText etPwd;
    TextView tvGetCode;
    EditText etCode;
    TextView tvLoginNew;
    TextView tvLogin;
    ImageView showPasswordView;
    ImageView ivBack;
    TextView tvContent;
    //微信登录
    LinearLayout llLogin;
    View view1;
    View view2;
    View view3;

    /**
     * Created and attached in onCreate before any listener is set, and shared by the SMS code,
     * register and WeChat paths.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        registerPresenter=new RegisterPresenter();
        registerPresenter.attachView(this);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setText("");
            }
        });
        // Opens NewLoginActivity and finishes this screen, so Back does not return here.
        tvLoginNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, NewLoginActivity.class));
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each input has an underline view (view1, view2, view3) that takes one color while its
        // field has focus and another when focus leaves.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    view1.setBackgroundColor(Color.parseColor("#4B8DFD"));
                }else {
                    view1.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    view2.setBackgroundColor(Color.parseColor("#4B8DFD"));
                }else {
                    view2.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    view3.setBackgroundColor(Color.parseColor("#4B8DFD"));
                }else {
                    view3.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a number that passes checkMobile requests a code; otherwise a toast asks
                // for the phone number and the button stays enabled.
                if(!CheckTextUtil.checkMobile(etPhone.getText().toString())){
                    ToastUtils.showShort("请先输入手机号码");
                }else{
                    // Disabled before the request so repeated taps send no second SMS. A failed
                    // request (failed()) or the countdown's onFinish enables it again; that
                    // countdown starts from sendSms().
                    tvGetCode.setEnabled(false);
                    registerPresenter.getSmsCode(etPhone.getText().toString());
                }
            }
        });
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(RegisterActivity.this, "", "https://app.example/protocol");
            }
        });
        // throttleFirst passes the first tap and drops further taps within 500 ms, so a burst of
        // taps sends at most one register request.
        RxView.clicks(tvLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // If the mobile or password check fails, nothing happens and no message
                        // appears. The code check and the under-6-character length check each show
                        // a toast and stop.
                        if(CheckTextUtil.checkMobile(etPhone.getText().toString())&& CheckTextUtil.checkPassword(etPwd.getText().toString())){
                            if(!CheckTextUtil.checkCode(etCode.getText().toString())){
                                ToastUtils.showShort("请输入验证码");
                            }else if(etPwd.getText().toString().length()<6){
                                ToastUtils.showShort("密码长度太短");
                            } else{

                                // If the first permission in PermissionUtil.PERMISSION is missing,
                                // it is requested and no device ID is stored; otherwise the ID is
                                // saved under "IMEI". register runs in both cases without waiting
                                // for the permission answer.
                                if (PermissionUtil.isLacksOfPermission(PermissionUtil.PERMISSION[0])) {
                                    ActivityCompat.requestPermissions(RegisterActivity.this, PermissionUtil.PERMISSION, 0x12);
                                } else {
                                    String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                    SharedPreferencesUtil.put("IMEI", deviceId);
                                    Log.i("=======1111111========", String.valueOf(deviceId));
                                }
                                registerPresenter.register(etPhone.getText().toString(),etCode.getText().toString(),etPwd.getText().toString());
                            }
                        }
                    }
                });
        // The selected state records whether the password is visible: tapping a selected icon
        // masks the field again, and tapping an unselected one shows plain text.
        RxView.clicks(showPasswordView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (showPasswordView.isSelected()) {
                            showPasswordView.setSelected(false);
                            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            showPasswordView.setSelected(true);
                            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }

                    }
                });
        // Starts UMeng's WeChat authorization; the outcome arrives in authListener.
        llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信登录
                UMShareAPI.get(RegisterActivity.this).getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
    }
    /**
     * Counts down second seconds in one-second ticks and shows the whole seconds left. With 60, a
     * tick at 59,600 ms shows 59 because of integer division. onFinish restores the resend text
     * and re-enables the button that the click handler disabled.
     */
    private void resetTime(int second) {
        CountDownTimer cdt = new CountDownTimer(second * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                tvGetCode.setText("还剩" + time + "秒");
            }

            public void onFinish() {
                tvGetCode.setText(R.string.resend);
                tvGetCode.setEnabled(true);
            }
        };
        cdt.start();
    }
    @Override
    public void sendSms() {
        resetTime(60);
    }

    /**
     * Re-enables the code button at once, since no countdown was started.
     */
    public void failed() {
        tvGetCode.setEnabled(true);
    }

    @Override
    public void register() {
        // Result code 1005 reaches a caller that started this screen for a result.
        setResult(1005);
        EventBus.getDefault().post("200");
        finish();
    }
    /**
     * Receives UMeng's WeChat authorization callbacks; only onComplete continues the login, and
     * the other three only log.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("沙雕李四", share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The callback map is serialized to JSON and read back as PersonWxBean, so Gson maps
            // the map's keys onto the bean's fields.
            String json = new Gson().toJson(map);
            PersonWxBean bean = new Gson().fromJson(json,PersonWxBean.class);
            String token = bean.getAccessToken();
            String openId = bean.getOpenid();
            registerPresenter.loginWx(token,openId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("沙雕李四", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("沙雕李四", "取消");
        }
    };

    /**
     * TextUtils.isEmpty treats null and "" alike. With no mobile number on the user, openid goes
     * to BindMobileActivity; otherwise the token is stored under "token", "200" is posted and the
     * screen closes.
     */
    public void updateInfos(UserBean userBean, String openid) {
        if (TextUtils.isEmpty(userBean.mobile)) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("openid", openid);
            startActivity(intent);
            finish();
        } else {
            SharedPreferencesUtil.put("token", userBean.token);
            EventBus.getDefault().post("200");
            finish();
        }
    }
}
