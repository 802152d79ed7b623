/*
 * Looks up violations for the given number in one request, subscribed on the io scheduler and
 * delivered on the main thread. A code 0 reply goes to the view's success() as the whole reply
 * re-serialized to a JSON string, so the view does its own parsing.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.CarBreakActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 违章查询
 */
public class CarBreakPresenter extends BasePresenter<CarBreakActivity> {

    public void getCarBreakList(String number) {
        RetrofitUtil.setService().searchCarBreak(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast. failed() is not called on this path.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) getView().success(new Gson().toJson(response));
                        else {
                            // For any nonzero code, 201 first blanks the stored token, then
                            // failed() is called and the server message is shown.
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
