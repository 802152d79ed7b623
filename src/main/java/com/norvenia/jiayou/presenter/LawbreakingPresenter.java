/*
 * Sends a car's plate number, model, vin and engine number in one request for LawbreakingActivity.
 * The reply is passed to the view as JSON. The request runs on the io scheduler and the callback
 * on the main thread, so the view is touched only there.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.LawbreakingActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LawbreakingPresenter extends BasePresenter<LawbreakingActivity> {
    public void lawbreaking(String plateNumber,String carModel,String vin,String engineNumber) {
        // The four values go to the service in the order given. A network failure shows a fixed
        // toast and never reaches the view.
        RetrofitUtil.setService().lawbreaking(plateNumber, carModel, vin, engineNumber)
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
                        // The view gets the whole response as JSON and reads it as CarBreakBean.
                        if (response.code == 0) {
                            getView().setData(new Gson().toJson(response));
                        } else {
                            // Code 201 clears the saved token; every non-zero code shows the message.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
