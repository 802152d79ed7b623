/*
 * Drives the password-reset screen for ForgetPwdActivity: getMsgCode asks the server to send a
 * code to a phone number, and changePwd sets the new password. getMsgCode first fetches a key and
 * value and stores them as "tokenKey" and "tokenValue" in shared preferences. Only then does it
 * call the private sendCode. changePwd is a single request. Requests run on the io scheduler and
 * callbacks on the main thread, and every failure shows a toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.ForgetPwdActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    /**
     * mobile is captured by the observer and handed to sendCode once the key and value are stored.
     */
    public void getMsgCode(final String mobile) {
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
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // sendCode starts only from here, so it never runs before tokenKey and
                            // tokenValue are saved.
                            sendCode(mobile);
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    private void sendCode(String mobile) {
        // The body is one field; for mobile "123" it is {"mobile":"123"}.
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
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // On a failure code, sendCode and changePwd only show the message. Neither
                        // one clears the saved token.
                        if (response.isSuccess()) {
                            getView().sendCode();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    public void changePwd(String mobile,String code,String password) {
        // ApiServices.changePwd takes the password before the code.
        RetrofitUtil.setService().changePwd(mobile, password, code)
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
                        // On success a confirmation toast is shown and the activity is finished,
                        // which closes the screen.
                        if (response.isSuccess()) {
                            ToastUtils.showShort("密码修改成功");
                            getView().finish();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
