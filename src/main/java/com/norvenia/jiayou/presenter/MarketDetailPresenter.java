/*
 * Loads one product's detail by id for MarkDetailActiviy. The request runs on the io scheduler and
 * the reply is handled on the main thread. On code 0 the view receives the full response; any
 * other code toasts msg, and code 201 also blanks the stored token.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MarkDetailActiviy;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品详情
 */
public class MarketDetailPresenter extends BasePresenter<MarkDetailActiviy> {

    /**
     * On code 0 the whole response goes to the view as a JSON string, which it parses as
     * MarkDetailBean.
     */
    public void getDetail(int id) {
        // The id is sent as given. No check is made here for zero or negative values.
        RetrofitUtil.setService().getMarketDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast. The activity is not called, so it
                        // receives no detail and no failure signal.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // No bean is built here. code and msg travel inside the JSON string
                            // together with data, so the activity reads all three from one value.
                            getView().setMarkData(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }
}
