/*
 * Signs the user in by first fetching a key/value pair and saving it to shared preferences, and
 * only then sending one of two login requests chosen by type. Type 1 forwards the caller's
 * prepared body to postInfo; any other type builds a JSON body from openid and unionid and sends
 * it to loginByWx. Both routes end in login(), which saves the returned token and calls the view's
 * success(), or sends a NO_MOBILE reply on to bindMobile(), or shows the message. Every failure
 * path, including a stream error in either step, calls the view's failed() before the toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.constant.ConstantNet;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewLoginActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键登录(type 1, body 是一键登录的结果)和微信登录(type 2, openid/unionid)
 */
public class NewLoginPresenter extends BasePresenter<NewLoginActivity> {

    /**
     * openid and unionid are read only when type is not 1, and body only when type is 1.
     */
    public void getValueAndKey(final String openid, final String unionid, final int type, final RequestBody body) {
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
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // Example: type 1 sends body unchanged to postInfo; type 2, or any
                            // value other than 1, ignores body and builds its own.
                            if (type == 1) {
                                login(RetrofitUtil.setService().postInfo(body));
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("openid", openid);
                                map.put("unionid", unionid);
                                // Gson writes the map as a JSON object holding the openid and
                                // unionid entries, which becomes the loginByWx request body.
                                String json = new Gson().toJson(map);
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                login(RetrofitUtil.setService().loginByWx(requestBody));
                            }
                        } else {
                            // Code 201 also blanks the saved token. Every non-zero code calls
                            // failed() and shows the message, so no login request is sent.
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
     * Stores the token on success; a WeChat account without a mobile (NO_MOBILE) goes to binding.
     */
    private void login(Observable<Response<UserBean>> observable) {
        observable.subscribeOn(Schedulers.io())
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
                        // Here isSuccess() decides the outcome, instead of comparing the code with
                        // 0 as the key step does.
                        if (response.isSuccess()) {
                            SharedPreferencesUtil.put("token", response.data.token);
                            getView().success();
                        } else if (response.code == ConstantNet.NO_MOBILE) {
                            getView().failed();
                            getView().bindMobile();
                        } else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
