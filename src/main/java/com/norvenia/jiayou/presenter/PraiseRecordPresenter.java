/*
 * Fetches the praise record list for PraiseRecordActivity through queryRecord, subscribing on the
 * io scheduler and observing on the main thread. On code 0 the view receives the raw JSON string
 * instead of a bean. Any other code shows the server message, and a transport failure shows a
 * fixed toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.PraiseRecordActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseRecordPresenter extends BasePresenter<PraiseRecordActivity> {
    public void queryRecord() {
        RetrofitUtil.setService().queryRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The view is not told about a transport failure; only the user is, through
                    // the toast.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // The whole reply goes to setData as JSON, read there as PraiseRecordBean.
                        if (response.code == 0) {
                            getView().setData(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
