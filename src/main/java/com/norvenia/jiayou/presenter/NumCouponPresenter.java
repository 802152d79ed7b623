/*
 * Loads coupons for a recharge in two chained requests: getKeyAndValue fetches a key and value
 * from getNeedValue, stores them in SharedPreferences as tokenKey and tokenValue, and only then
 * calls queryCoupon with the same money, month and channel. queryCoupon posts those three as a
 * JSON body and either hands the answer to NumCouponActivity.setCoupon or shows the server's
 * message. Both requests subscribe on the io scheduler and observe on the main thread, so the view
 * and the toasts are reached from the main thread.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NumCouponActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NumCouponPresenter extends BasePresenter<NumCouponActivity> {
    /**
     * The three arguments are not used here; they are only passed on to queryCoupon once the
     * fetched key and value have been stored.
     */
    public void getKeyAndValue(String money,String month,String channel){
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
                    public void onNext(Response<Object> response){
                        // The whole response is written back to JSON and read as NewShuJuBean, so
                        // the key and value come out of data as typed fields.
                        String json = new Gson().toJson(response);
                        NewShuJuBean shuJuBean = new Gson().fromJson(json, NewShuJuBean.class);
                        if (shuJuBean.getCode() == 0) {
                             SharedPreferencesUtil.put("tokenKey",shuJuBean.getData().getKey());
                             SharedPreferencesUtil.put("tokenValue",shuJuBean.getData().getValue());
                             // Runs only when the code is 0 and only after both puts, so the new
                             // key and value are saved before the coupon request starts.
                             queryCoupon(money,month,channel);
                        }else {
                            // A 403 empties the saved token before the message is shown; other
                            // non-zero codes only show the message.
                            if (response.code == 403){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
    /**
     * Can also be called on its own, without refreshing the stored key and value. The ""+ prefix
     * turns a null month or channel into the text null, while money is put in as given; for
     * example ("100", "3", "1") sends month "3", amount "100" and channel "1".
     */
    public void queryCoupon(String money,String month,String channel){
        Map<String,String> map = new HashMap<>();
        map.put("month",""+month);
        map.put("amount",money);
        map.put("channel",""+channel);

        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        RetrofitUtil.setService().queryCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures are dropped here without any message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // A false success flag or a null data field is still read as NewCouponBean
                        // so that its msg can be shown, and setCoupon is not called.
                        if (!response.isSuccess() || response.data == null){
                            String json = new Gson().toJson(response);
                            Log.i("阿明吃屎去吧",json);
                            NewCouponBean couponBean = new Gson().fromJson(json, NewCouponBean.class);
                            ToastUtils.showShort(couponBean.getMsg());
                            return;
                        }
                        String json = new Gson().toJson(response);
                        Log.i("阿明吃屎去吧",json);
                        NewCouponBean couponBean = new Gson().fromJson(json, NewCouponBean.class);
                        getView().setCoupon(couponBean);
                    }
                });

    }
}
