/*
 * Backs the personal-info and settings screen with five server actions: loading the profile,
 * logging out, checking for an update, unbinding WeChat and binding it. Profile and update results
 * reach the view as the whole reply serialized back to JSON; the other actions call a plain view
 * callback on success. Binding is the only chained flow: a key/value pair is fetched and saved to
 * shared preferences, then openid and unionid are posted, and a NO_MOBILE reply sends the view to
 * mobile binding. A 201 reply clears the saved token in every action except the update check. All
 * calls run on the IO scheduler and report on the main thread.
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
import com.norvenia.jiayou.view.activity.PersonInfoAcivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置/个人信息: 个人信息, 退出登录, 检查更新, 绑定与解绑微信
 */
public class SettingPresenter extends BasePresenter<PersonInfoAcivity> {

    /**
     * The whole reply goes to set() as JSON; the screen reads it as PersonInfoBean.
     */
    public void getPersonInfo() {
        RetrofitUtil.setService().getPersonInfo()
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
                        if (response.isSuccess()) {
                            getView().set(new Gson().toJson(response));
                        } else {
                            // Code 201 blanks the saved token before the message shows; other
                            // failures leave the token as it is.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    public void outLogin() {
        RetrofitUtil.setService().logout()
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
                        // success() is called only when the server accepts the logout. This method
                        // itself does not clear the saved token.
                        if (response.isSuccess()) {
                            getView().success();
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 检查更新; the whole reply goes to updata() as JSON, read there as UpDataBean.
     */
    public void checkUpdata() {
        RetrofitUtil.setService().checkUpdata()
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
                        if (response.isSuccess()) {
                            getView().updata(new Gson().toJson(response));
                        } else {
                            // A failed update check only shows the message and never touches the
                            // token.
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 解绑微信
     */
    public void unbindWechat() {
        RetrofitUtil.setService().unbind()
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
                        // unBind() is called only on success; a 201 first blanks the token and
                        // then shows the message like any other failure.
                        if (response.isSuccess()) {
                            getView().unBind();
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 绑定微信: fetches the key/value pair, then binds openid/unionid to the signed-in account.
     */
    public void getValueAndKey(final String openid, final String unionid, int type, RequestBody body) {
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
                        // The reply is re-parsed as NewShuJuBean because data is typed as Object;
                        // only a code of 0 saves the pair and starts the bind.
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // bindWechat starts only after both preference writes, so the bind
                            // follows the freshly saved pair.
                            bindWechat(openid, unionid);
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    private void bindWechat(String openid, String unionid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("unionid", unionid);
        // The body carries openid and unionid as a UTF-8 JSON object, built the same way as in the
        // WeChat login request.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().bind(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors only show a toast; the view is not told that the bind
                        // ended.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<UserBean> response) {
                        // There are three outcomes: success calls successWX(), NO_MOBILE goes to
                        // bindMobile() with no toast, and any other code shows the message, first
                        // clearing the token on 201.
                        if (response.isSuccess()) {
                            getView().successWX();
                        } else if (response.code == ConstantNet.NO_MOBILE) {
                            getView().bindMobile();
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
