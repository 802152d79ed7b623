/*
 * Drives binding or changing a phone number. getSmsCode first fetches a key/value pair and stores
 * it as tokenKey and tokenValue, then requests the SMS code. bindMobile submits mobile, code,
 * password and openid in a single call. All requests subscribe on the io scheduler and report on
 * the main thread. Errors only show toasts; sendSms() and bindMobile() are the only view
 * callbacks.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.BindMobileActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定手机，或更换手机
 */
public class BindMobilePresenter extends BasePresenter<BindMobileActivity>{

    /**
     * mobile is final so the observer can pass it to sendCode after the key step succeeds.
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
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The reply is re-serialized and parsed as NewShuJuBean to reach the typed
                        // key and value.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            sendCode(mobile);
                        } else {
                            // On a nonzero code no SMS is requested. Code 201 also blanks the
                            // stored token before the message is shown.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    private void sendCode(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        String json = new Gson().toJson(map);
        // The body is a UTF-8 JSON object with the single key mobile.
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
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // sendSms() runs only when isSuccess() holds. A rejected reply shows only
                        // the server message.
                        if (response.isSuccess()) {
                            getView().sendSms();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    public void bindMobile(String mobile, String code, String password, String openid) {
        // These four values are passed as separate service arguments rather than as a JSON body,
        // and no key/value request runs first.
        RetrofitUtil.setService().bindMobile(mobile, code, password, openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // The screen checks the code and reads the token itself.
                        getView().bindMobile(response);
                    }
                });
    }

}
