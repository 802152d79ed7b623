/*
 * Loads the data for the recharge screen: the package list, the user's oil cards, matching coupons
 * and a detail list. Each comes from one request whose reply is decoded into a bean on the main
 * thread and handed to NewRechargeActivity. Coupons need a key/value pair first: getKeyAndValue
 * saves it in preferences and only then calls queryCoupon. Unlike the pay presenter, this one
 * clears the token on code 201, and only in some of its handlers.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.bean.NewRechargeBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewRechargeActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewRechargePresenter extends BasePresenter<NewRechargeActivity> {
    public void getCards() {
        RetrofitUtil.setService().getNewTaocan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is empty, so a network failure leaves the package list unset with no
                    // message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.isSuccess()&&objectResponse.data!=null)
                        {
                            String value = new Gson().toJson(objectResponse);
                            NewRechargeBean newRechargeBean = new Gson().fromJson(value, NewRechargeBean.class);
                            getView().setRecharge(newRechargeBean);
                        }else {
                            // In this presenter, 201 is the code that clears the saved token.
                            if (objectResponse.code==201)
                            {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }
    public void getAllCards() {
        RetrofitUtil.setService().getOilCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code==0){
                            String value = new Gson().toJson(objectResponse);
                            NewCardBean newCardBean = new Gson().fromJson(value, NewCardBean.class);
                            // Only the bean's data list reaches the view, not the whole bean.
                            getView().getAllOilCard(newCardBean.getData());
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                            if (objectResponse.code==201)
                            {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }

    /**
     * First step of the coupon query: amount, month and channel are passed on unchanged to
     * queryCoupon once the pair is stored.
     */
    public void getKeyAndValue(String amount, int month, int channel){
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
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            Log.i("非法请求","我走了");
                            queryCoupon(amount,month,channel);
                        }else {
                            // On any non-zero code, queryCoupon is never called.
                            if (objectResponse.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }

    public void queryCoupon( String amount, int month, int channel) {
        Map<String,String> map = new HashMap<>();
        // month and channel are turned into strings, so month 3, channel 1 and amount "100" post
        // month "3", amount "100" and channel "1" as JSON strings, in the key order of the
        // HashMap.
        map.put("month",month+"");
        map.put("amount",amount);
        map.put("channel",channel+"");
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),json);
        RetrofitUtil.setService().queryCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Network errors are ignored here, with no toast and no view call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.isSuccess()&&objectResponse.data!=null)
                        {
                            String value = new Gson().toJson(objectResponse);
                            Log.i("NewRechargeActivity====",value);
                            NewCouponBean newCouponBean = new Gson().fromJson(value, NewCouponBean.class);
                            getView().setCoupon(newCouponBean);
                        }else {
                            // The failure message is read from the decoded NewCouponBean rather
                            // than objectResponse.msg, and no 201 check is made on this path.
                            String value = new Gson().toJson(objectResponse);
                            NewCouponBean newCouponBean = new Gson().fromJson(value, NewCouponBean.class);
                            ToastUtils.showShort(newCouponBean.getMsg());
                        }
                    }
                });
    }

    public void queryDetail(String amount, String month) {
        // amount and month are passed to the request exactly as given; nothing is read from
        // preferences.
        RetrofitUtil.setService().getCzDetail(amount,month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both a network error and a failed reply end in fialed(), so the view
                        // gets the same call on either path.
                        getView().fialed();
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.isSuccess()&&objectResponse.data!=null)
                        {
                            String value = new Gson().toJson(objectResponse);
                            DetailNewBean detailNewBean = new Gson().fromJson(value, DetailNewBean.class);
                            // Only the list nested inside data is passed to setDatial.
                            getView().setDatial(detailNewBean.getData().getList());
                        }else {
                            String value = new Gson().toJson(objectResponse);
                            DetailNewBean detailNewBean = new Gson().fromJson(value, DetailNewBean.class);
                            ToastUtils.showShort(detailNewBean.getMsg());
                            getView().fialed();
                        }
                    }
                });
    }

}
