/*
 * Fetches the oil prices for a city and passes the whole reply, written back to JSON, to the
 * keyword search screen.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewPoiKeywordSearchActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPoiKeywordSearchPresenter extends BasePresenter<NewPoiKeywordSearchActivity> {
    public void getNewOilPrice(String city) {
        RetrofitUtil.setService().getAllOilPrice(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the view gets no call.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        // There is no code check, so error replies are also logged and passed to
                        // setOilPrice, and the view must read code from the JSON itself.
                        String json = new Gson().toJson(objectResponse);
                        Log.i("阿明1",json);
                        getView().setOilPrice(json);
                    }
                });
    }
}
