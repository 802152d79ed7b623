/*
 * Loads phone recharge data for PhoneChargeActivity through three independent requests, each
 * subscribing on the io scheduler and observing on the main thread. getMeal and getAllMeal fill
 * two package lists through setMobile and setAllMobile, and queryDetail sends an amount and a
 * month and passes the resulting list to setDatial. Each success path writes the reply back to
 * JSON and reads it again as its own bean. The three requests differ in how they report failures.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.MobileAllBean;
import com.norvenia.jiayou.bean.MobileBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.PhoneChargeActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneChargePresenter extends BasePresenter<PhoneChargeActivity> {
    public void getMeal(){
        RetrofitUtil.setService().getChargeQb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception's own message instead of a fixed text.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // Only code 0 counts as success here, whereas getAllMeal checks isSuccess
                        // and a non-null data field.
                        if (response.code==0) {
                            String json = new Gson().toJson(response);
                            Log.i("==============", json);
                            MobileBean mobileBean = new Gson().fromJson(json, MobileBean.class);
                            getView().setMobile(mobileBean);
                        }else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
    public void getAllMeal(){
        RetrofitUtil.setService().getChargeMeal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport failures are dropped without a message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // A false success flag or null data shows msg and stops, so setAllMobile
                        // never receives a bean without data.
                        if (!response.isSuccess() || response.data == null){
                            ToastUtils.showShort(response.msg);
                            return;
                        }
                        String json = new Gson().toJson(response);
                        Log.i("==============",json);
                        MobileAllBean mobileAllBean = new Gson().fromJson(json, MobileAllBean.class);
                        getView().setAllMobile(mobileAllBean);
                    }
                });
    }

    /**
     * amount and month go to getCzDetail in that order. On any failure nothing reaches the view
     * and no toast is shown.
     */
    public void queryDetail(String amount,String month){
        RetrofitUtil.setService().getCzDetail(amount,month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text null before it is
                        // logged.
                        Log.i("阿明吃屎quba",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (!response.isSuccess() || response.data == null){
                            return;
                        }
                        String json = new Gson().toJson(response);
                        Log.i("阿明吃屎quba",json);

                        DetailNewBean detailNewBean = new Gson().fromJson(json, DetailNewBean.class);
                        // Only the list inside data is passed on, not the whole bean.
                        getView().setDatial(detailNewBean.getData().getList());
                    }
                });
    }



    public void queryCoupon(String id , int couponType){
    }



}
