/*
 * Drives sign-in from one screen: a tap closes it, runs the one-key phone flow once
 * READ_PHONE_STATE is granted, starts WeChat authorization through UMShareAPI, or opens
 * LoginByPwdOrMsgActivity directly. The phone and WeChat routes both end in
 * presenter.getValueAndKey. Login type 1 carries the one-key token as a JSON body, and type 2
 * carries the WeChat openid and unionid. The activity is on the default EventBus from onCreate to
 * onDestroy, and any String event finishes it. personWxBean is the state shared between callbacks:
 * the WeChat onComplete fills it and bindMobile reads it.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.api.TraceLogger;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PersonWxBean;
import com.norvenia.jiayou.presenter.NewLoginPresenter;
import com.norvenia.jiayou.util.CheckNetUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Login screen with three routes: one-key phone login, WeChat login, and LoginByPwdOrMsgActivity
 * as the fallback for every failure on the first two. success and bindMobile are public and are
 * not called from this class; failed is also called when WeChat authorization fails or is
 * cancelled.
 */
public class NewLoginActivity extends BaseActivity {
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    private NewLoginPresenter presenter;
    private int netWorkStart;
    private WifiManager wifiManager;
    /**
     * Set only in the WeChat onComplete callback. bindMobile dereferences it, so bindMobile must
     * run after a completed WeChat authorization.
     */
    private PersonWxBean personWxBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without that pairing the bus would keep a reference
        // to the finished activity.
        EventBus.getDefault().register(this);
        presenter = new NewLoginPresenter();
        // The presenter receives this activity before any click can reach getValueAndKey.
        presenter.attachView(this);
        netWorkStart = CheckNetUtil.getNetWorkStart(this);

    }


    @OnClick({R.id.iv_cancel, R.id.iv_login_by_phone, R.id.tv_login_wechat, R.id.iv_login_by_other})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_login_by_phone:
                checkPermissions();
                break;
            case R.id.tv_login_wechat:
                loginByWechat();
                // Disabled once the WeChat request is issued so repeated taps cannot start
                // overlapping authorizations. Only failed() makes it clickable again, and the
                // authorization error and cancel callbacks call it.
                tvLoginWechat.setClickable(false);
                break;
            case R.id.iv_login_by_other:
                startActivity(new Intent(this, LoginByPwdOrMsgActivity.class));
                break;
        }
    }

    private void checkPermissions() {
        // A grant runs loginByPhone. A denial shows a toast and falls back to
        // LoginByPwdOrMsgActivity, so the one-key flow never starts without the permission.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            loginByPhone();
                        } else {
                            ToastUtils.showShort("禁止该权限,一键登录功能不可用");
                            startActivity(new Intent(NewLoginActivity.this, LoginByPwdOrMsgActivity.class));
                        }

                    }
                });
    }

    private void loginByPhone() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {


                 // Only code 1000 is treated as the auth page opening. Any other code shows a
                 // toast and sends the user to LoginByPwdOrMsgActivity.
                 if(code!=1000){
                     TraceLogger traceLogger = new TraceLogger() {
                         @Override
                         public void debug(String s, String s1) {
                             Log.i("====debug========","s"+s+"  s1"+s1);
                         }

                         @Override
                         public void info(String s, String s1) {
                             Log.i("====debug========","s"+s+"  s1"+s1);
                         }

                         @Override
                         public void warn(String s, String s1, Throwable throwable) {
                             Log.i("====debug========","s"+s+"  s1"+s1);
                         }
                     };
                     ToastUtils.showShort("一键登录需要您打开移动网络");
                     startActivity(new Intent(NewLoginActivity.this, LoginByPwdOrMsgActivity.class));
                }

            }
        }, new OneKeyLoginListener() {

            @Override
            public void getOneKeyLoginStatus(int code, String token) {
                // On code 1000 the token becomes a JSON request body for login type 1 with empty
                // openid and unionid, and the SDK's auth activity is then closed. Any other code
                // falls back to LoginByPwdOrMsgActivity.
                if (code == 1000) {
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), token);
                    presenter.getValueAndKey("", "", 1, body);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }else{
                    startActivity(new Intent(NewLoginActivity.this, LoginByPwdOrMsgActivity.class));
                }
            }
        });

    }

    private void loginByWechat() {
        UMShareAPI.get(this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Created with the instance, before onCreate, so it is ready when loginByWechat passes it to
     * getPlatformInfo.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Gson gson = new Gson();
            // The profile map is serialized to JSON and parsed back, so keys matching the bean's
            // JSON field names fill PersonWxBean and other keys are dropped.
            personWxBean = gson.fromJson(gson.toJson(map), PersonWxBean.class);
            // Login type 2 sends the WeChat ids with no request body.
            presenter.getValueAndKey(personWxBean.getOpenid(), personWxBean.getUnionid(), 2, null);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An error re-enables the WeChat button. String.valueOf turns a null exception message
            // into the text "null" before it reaches Log.i.
            failed();
            Log.i("沙雕李四", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("沙雕李四", "");
            // A cancelled authorization re-enables the WeChat button too.
            failed();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String code) {


        finish();

    }

    public void success() {
        // Posted before finish so other String subscribers learn of the login. This activity is
        // registered too, so it also receives the event in Event.
        EventBus.getDefault().post("1002");
        ToastUtils.showShort("登陆成功");
        finish();
    }

    public void bindMobile() {
        // Passes the four WeChat profile fields saved by onComplete to NewBindMobileActivity under
        // these extra keys.
        Intent intent = new Intent(NewLoginActivity.this, NewBindMobileActivity.class);
        intent.putExtra("openid", personWxBean.getOpenid());
        intent.putExtra("unionid", personWxBean.getUnionid());
        intent.putExtra("avatar", personWxBean.getIconurl());
        intent.putExtra("nick_name", personWxBean.getName());
        startActivity(intent);
    }

    public void failed() {
        // Undoes the setClickable(false) from the WeChat tap, and is the only place in this class
        // that makes the button clickable again.
        tvLoginWechat.setClickable(true);
    }
}
