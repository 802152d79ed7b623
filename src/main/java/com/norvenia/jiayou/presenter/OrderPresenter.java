/*
 * Fetches the default address for OrderBuyActivity through getMoren, subscribing on the io
 * scheduler and observing on the main thread. Code 0 reads the whole reply again as OrderQueRenBen
 * and passes it to setAddressData. Any other code shows the server message, and code 201 also
 * clears the saved token.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.OrderQueRenBen;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.OrderBuyActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderBuyActivity> {
    public void getDefaultAddress(){
        RetrofitUtil.setService().getMoren()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures are ignored, so the view gets no call and the user sees
                    // no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code==0) {
                            // Serializing the reply and reading it back gives OrderQueRenBen its
                            // own field types for data.
                            String json = new Gson().toJson(response);
                            Log.i("阿明吃屎2号", json);
                            OrderQueRenBen queRenBen = new Gson().fromJson(json, OrderQueRenBen.class);
                            getView().setAddressData(queRenBen);
                        }else {
                            ToastUtils.showShort(response.msg);
                            if (response.code==201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }
}
