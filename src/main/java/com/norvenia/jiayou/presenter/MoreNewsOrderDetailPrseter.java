/*
 * Drives the recharge order detail screen. getDetOrder loads one order and passes it to the
 * activity as a typed bean; getValueAndKey cancels the order in two steps. To cancel, it first
 * asks the server for a key/value pair and stores it as tokenKey and tokenValue. Only after that
 * does it post the close request, so closeOrder always follows a saved pair. All requests run on
 * the io scheduler and are observed on the main thread. In this presenter the code that blanks the
 * token is 403, not 201.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.MoreNewsOrderDetailBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MoreNewsOrderDetailActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Recharge order detail: loads the order and cancels it. type is the channel, "1" oil card or
 * "2" phone.
 */
public class MoreNewsOrderDetailPrseter extends BasePresenter<MoreNewsOrderDetailActivity> {

    /**
     * 获取订单详情
     */
    public void getDetOrder(String order_id, String type) {
        // Both arguments are passed to the request unchanged.
        RetrofitUtil.setService().getDetOrder(order_id, type)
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
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code == 0) {
                            // The data arrives untyped, so the reply is written to JSON and read
                            // back as MoreNewsOrderDetailBean.
                            String value = new Gson().toJson(objectResponse);
                            MoreNewsOrderDetailBean moreNewsOrderDetailBean = new Gson().fromJson(value, MoreNewsOrderDetailBean.class);
                            getView().setData(moreNewsOrderDetailBean);
                        } else {
                            // Only on 403 are both token and open_code emptied. Any other failure
                            // code just toasts msg.
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                                SharedPreferencesUtil.put("open_code", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }

    /**
     * 取消订单: fetches a fresh key/value pair, then closes the order.
     */
    public void getValueAndKey(final String order_id, final String type) {
        // The key request takes no arguments. order_id and type are final so the inner observer
        // can pass them on to closeOrder.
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
                    public void onNext(Response<Object> objectResponse) {
                        String value = new Gson().toJson(objectResponse);
                        // The reply is parsed before the code is checked, because the key and
                        // value are read from the typed bean. The failure branch reads code and
                        // msg from the raw response, which holds the same values.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            // Both preferences are written before closeOrder is called. A failed
                            // key request never reaches the close step.
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            closeOrder(order_id, type);
                        } else {
                            // Here 403 blanks only token and leaves open_code as it is.
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }

    /**
     * Body is {"order_id": order_id, "channel": type}.
     */
    private void closeOrder(String order_id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("channel", type);
        String json = new Gson().toJson(map);
        // The map is sent as a UTF-8 JSON body. For example, order_id "88" and type "1" become
        // {"order_id":"88","channel":"1"}, though HashMap may emit the keys in either order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().colseOrder(body)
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
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code == 0) {
                            // Only a code 0 close reply reaches setDelData().
                            getView().setDelData();
                        } else {
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            // cancel() runs after the toast on a refused close. A network error in
                            // this step only toasts and does not call cancel().
                            getView().cancel();
                        }
                    }
                });
    }
}
