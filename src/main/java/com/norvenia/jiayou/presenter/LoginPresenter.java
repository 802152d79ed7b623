/*
 * Handles the login screen's two network calls for LoginActivity. getSmsCode requests a code for a
 * mobile number and, on success, lets the view start its countdown through sendSms. login then
 * sends the mobile, code and password. A successful login stores the returned token in shared
 * preferences under "token" before calling updateInfo, so the view can read the token there.
 * Failed responses show the server msg, and transport errors show a fixed toast.
 */
package com.norvenia.jiayou.presenter;

import android.text.TextUtils;

import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.Md5;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.LoginActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户登陆
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * 登陆请求
     *
     * @param mobile
     * @param code
     * @param password
     */
    public void login(String mobile, String code, String password) {
        // The password is replaced by the Md5.md5s result only when non-empty, so an empty or null
        // password reaches the service unchanged alongside the code.
        if (!TextUtils.isEmpty(password)) {
            password = new Md5().md5s(password);
        }
        RetrofitUtil.getService().login(mobile, code, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // The token is written before updateInfo so the view can already find
                            // it; this step relies on response.data being non-null whenever
                            // isSuccess is true.
                            SharedPreferencesUtil.put("token",response.data.token);
                            getView().updateInfo();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 取得验证码
     *
     * @param mobile
     */
    public void getSmsCode(String mobile) {
        // Same request as ChangePhonePresenter.getSmsCode except for the fixed second argument,
        // which is "2" here.
        RetrofitUtil.getService().sendSms(mobile, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("失败了");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            getView().sendSms();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

}
