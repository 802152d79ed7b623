/*
 * Loads the signed-in user's profile for MineFragment. The request runs off the main thread and
 * answers on it. On success the full reply goes to set() as JSON. A network error and a refused
 * reply both call failed() before the toast, so the fragment is told of every outcome that is not
 * a success.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.MineFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的: 个人信息
 */
public class MinePresenter extends BasePresenter<MineFragment> {

    /**
     * The whole reply goes to set() as JSON; the fragment reads it as PersonInfoBean.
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
                        // failed() runs on a network error as well as on a refused reply, so the
                        // fragment is told of both kinds of failure.
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // Success is decided by Response.isSuccess() here, rather than by a direct
                        // test of code == 0.
                        if (response.isSuccess()) {
                            getView().set(new Gson().toJson(response));
                        } else {
                            // Code 201 blanks the stored token before the fragment is told of the
                            // failure.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
