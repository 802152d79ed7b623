/*
 * Drives the registration screen: requesting an SMS code, registering with mobile, code and
 * password, and signing in with a WeChat access token. The SMS request is chained: a key/value
 * pair is fetched and saved to shared preferences first, and only then is the mobile number posted
 * to sendCode, whose success calls the view's sendSms(). Registration saves the returned token
 * before calling the view's register(). The WeChat call passes the returned user and the openid to
 * updateInfos() without storing anything. Every request runs on the IO scheduler and reports on
 * the Android main thread.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.RegisterActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册, 注册页的微信登录
 */
public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /**
     * 取得验证码
     */
    public void getSmsCode(final String mobile) {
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
                        // data is typed as Object, so the reply is round-tripped through JSON into
                        // NewShuJuBean to read its key and value.
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // The code is requested only after the pair is saved. A non-zero code
                            // here calls failed() and shows the message, so sendCode never runs.
                            sendCode(mobile);
                        } else {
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
     * Posts the mobile number as a UTF-8 JSON object. Only the view's sendSms() marks success, and
     * every failure, whether a server code or a stream error, calls failed() and shows a toast.
     */
    private void sendCode(String mobile) {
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
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            getView().sendSms();
                        } else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 注册, 成功后保存token
     */
    public void register(String mobile, String code, String password) {
        // Unlike the SMS flow, no key/value pair is fetched first. Errors and rejected codes show
        // a toast without any view callback.
        RetrofitUtil.setService().register(mobile, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<UserBean> response) {
                        if (response.isSuccess()) {
                            // The token is saved before register() is called, so the view's
                            // handler runs with the new token already stored.
                            SharedPreferencesUtil.put("token", response.data.token);
                            getView().register();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 微信登录
     */
    public void loginWx(String accessToken, final String openid) {
        // Nothing is saved here. The openid captured by the closure is passed to the view together
        // with the returned user data.
        RetrofitUtil.setService().wxLogin(accessToken, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<UserBean> response) {
                        if (response.isSuccess()) {
                            getView().updateInfos(response.data, openid);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
