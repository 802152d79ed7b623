/*
 * Drives the SMS-code login for LoginByPwdOrMsgActivity. Every action starts with
 * getValueAndKey(), which fetches a key/value pair and saves it for RetrofitUtil's interceptor
 * before branching on type. A type of 1 sends a code through sendCode(); any other value logs in
 * through login() with the given code. Since the pair is saved before the second request starts,
 * that request carries it as a header. All results are observed on the Android main thread, so
 * view callbacks and toasts run on the UI thread.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.LoginByPwdOrMsgActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码登录: type 1 发送验证码, type 2 登录
 */
public class LoginByPwdPresenter extends BasePresenter<LoginByPwdOrMsgActivity> {

    /**
     * code is used only when type is not 1; when sending a code, any value, even null, is ignored.
     */
    public void getValueAndKey(final String mobile, final int type, final String code) {
        RetrofitUtil.setService().getNeedValue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // A Gson round trip re-reads the untyped reply as NewShuJuBean to reach
                        // data.key and data.value.
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            // Saved before either follow-up request is made, so the interceptor
                            // already sees the new pair when that request is built.
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // Only 1 selects sending. A value of 2, 0 or any other number takes
                            // the login branch.
                            if (type == 1) {
                                sendCode(mobile);
                            } else {
                                login(mobile, code);
                            }
                        } else {
                            // A 201 reply empties the stored token, so no token header goes out on
                            // later requests; failed() and the toast follow in every non-zero
                            // case.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode(String mobile) {
        // The body is the JSON object with the single key mobile, sent as application/json in
        // UTF-8.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().sendCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send only toasts and does not call failed(), unlike both login
                        // paths.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            // The activity's sendCode() runs only on success; a rejected send
                            // shows the server's msg instead.
                            getView().sendCode();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void login(String mobile, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The code travels under the key sms_code in the JSON body, next to mobile.
        map.put("sms_code", code);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().loginByCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<UserBean> response) {
                        if (response.isSuccess()) {
                            // Only data.token goes on to loginSuccess(); this class keeps nothing
                            // from the reply.
                            getView().loginSuccess(response.data.token);
                        } else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
