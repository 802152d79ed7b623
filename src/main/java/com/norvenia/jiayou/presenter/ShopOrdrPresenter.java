/*
 * Backs ShopOrderDetailActivity: getOrderDetail loads an order and passes ShopOrderDetailBean to
 * setAddressData, and cancelling can go one of two ways. deletOrder calls the deletOrder service
 * directly. getValueAndKey first fetches a key and value, stores them as tokenKey and tokenValue,
 * and only then lets deletShopOrder post the order id as a JSON body to getOrderCancel. Both
 * cancel paths end in deletSuccess on code 0. Every request subscribes on the io scheduler and
 * observes on the main thread.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ShopOrderDetailBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.ShopOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopOrdrPresenter extends BasePresenter<ShopOrderDetailActivity> {
    public void getOrderDetail(int orderId) {
        RetrofitUtil.setService().getShopDetai(orderId)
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
                        // The reply is serialized and read again as ShopOrderDetailBean; a
                        // non-zero code only shows its msg.
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            ShopOrderDetailBean shopOrderDetailBean = new Gson().fromJson(json, ShopOrderDetailBean.class);
                            getView().setAddressData(shopOrderDetailBean);
                        }else {
                            ToastUtils.showShort(response.msg);
                        }

                    }
                });
    }
    /**
     * In this direct delete path a non-zero code does nothing and a transport failure is only
     * logged, so the user sees no message either way.
     */
    public void deletOrder(int orderId) {
        RetrofitUtil.setService().deletOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("阿明吃屎去吧",e.toString());
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                       if (response.code==0){
                           Log.i("阿明吃屎去吧哈哈哈", new Gson().toJson(response));
                           getView().deletSuccess();
                       }
                    }
                });
    }

    /**
     * order_id is captured by the anonymous observer and is used only after the key and value have
     * been saved.
     */
    public void getValueAndKey(final int order_id) {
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
                        String json = new Gson().toJson(response);
                        NewShuJuBean shuJuBean = new Gson().fromJson(json, NewShuJuBean.class);
                        if (shuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey",shuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",shuJuBean.getData().getValue());
                            // The ""+ prefix turns the int id into text, so 42 becomes "42", which
                            // deletShopOrder then puts into the body.
                            deletShopOrder(""+order_id);
                        }else {
                            // Only code 201 clears the saved token here; the message is shown for
                            // every non-zero code.
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }


    /**
     * This method is private and is reached only from getValueAndKey after the key and value are
     * stored. The body is a one-key JSON object, for example {"order_id":"42"}, sent with a UTF-8
     * JSON media type.
     */
    private void deletShopOrder(String orderid){
        Map<String ,String> map = new HashMap<String, String>();
        map.put("order_id",orderid);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);



        RetrofitUtil.setService().getOrderCancel(body)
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

                        // Code 0 shows a fixed toast before calling deletSuccess; other codes show
                        // msg and, for 201, also clear the token.
                        if (response.code == 0) {
                            ToastUtils.showShort("订单取消成功");
                            getView().deletSuccess();
                        }else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }

}
