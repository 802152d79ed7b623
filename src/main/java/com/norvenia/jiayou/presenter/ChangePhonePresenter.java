/*
 * Drives the change-phone-number screen: ChangePhoneActivity calls getSmsCode first, then
 * changeMobile. This presenter runs each request on the io scheduler and delivers the outcome on
 * the main thread. A successful code request calls back the view's sendSms, which starts its
 * countdown. A successful change shows a toast and finishes the activity. A failed response shows
 * the server's msg, and a transport error shows a fixed toast. The view must be attached before
 * either call, since results reach it only through getView().
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.ChangePhoneActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改手机号
 */
public class ChangePhonePresenter extends BasePresenter<ChangePhoneActivity> {

    /**
     * 取得验证码
     *
     * @param mobile
     */
    public void getSmsCode(String mobile) {
        // The second argument is a fixed "3"; LoginPresenter sends "2" to the same call.
        RetrofitUtil.getService().sendSms(mobile, "3").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

    /**
     * 更改手机号
     *
     * @param mobile
     * @param code
     */
    public void changeMobile(String mobile, String code) {
        RetrofitUtil.getService().changeMobile(mobile, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            ToastUtils.showShort("手机号修改成功");
                            // The screen is closed here only on success; a failed change leaves it
                            // open so the user can retry with another code.
                            getView().finish();
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
