/*
 * Backs the add/edit car screen. getKeyAndValue fetches a key/value pair, stores it as tokenKey
 * and tokenValue, then branches on type. Type 1 adds a car; any other type edits the car with the
 * given id. Both post the car fields as a UTF-8 JSON body. getBanner uses the second service from
 * setOtherService, and getAddress loads province data. Every request subscribes on the io
 * scheduler and observes on the main thread.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.CarBannerBean;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.CarAddActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarAddPresenter extends BasePresenter<CarAddActivity> {

    /**
     * All seven arguments are final so the observer can forward them after the key reply. id
     * matters only on the edit path.
     */
    public void getKeyAndValue(final String car_type, final String city, final String number, final String engine_number, final String vin, final int type, final String id) {
        RetrofitUtil.setService().getNeedValue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // Re-serializing and parsing as NewShuJuBean gives typed access to the key
                        // and value in the reply.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // For example, type 1 posts the five car fields to addCar, while type
                            // 0 or 2 posts the same fields plus id to editCar.
                            if (type == 1) {
                               addCar(car_type, city, number, engine_number, vin);
                            } else {
                                eaditCar(car_type, city, number, engine_number, vin,id);
                            }
                        } else {
                            // On a nonzero key reply neither add nor edit runs. Code 201 blanks
                            // the token, failed() is called and the message is shown.
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            getView().failed();
                            ToastUtils.showShort(response.msg);

                        }
                    }
                });

    }


    private void eaditCar(String car_type, String city, String number, String engine_number, String vin,String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("car_type", car_type);
        map.put("city", city);
        map.put("number", number);
        map.put("engine_number", engine_number);
        map.put("vin", vin);
        // id is the only key beyond those sent by addCar. It is passed through as the string
        // given.
        map.put("id",id);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().editCar(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // Code 0 calls success() on the view. Otherwise code 201 clears the saved
                        // token, the view gets failed() and the message is shown.
                        if (response.code == 0) getView().success();
                        else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }



    /**
     * This method is public, so it can also be called without getKeyAndValue. In that case no new
     * key/value pair is stored first.
     */
    public void addCar(String car_type, String city, String number, String engine_number, String vin) {
        HashMap<String, String> map = new HashMap<>();
        map.put("car_type", car_type);
        map.put("city", city);
        map.put("number", number);
        map.put("engine_number", engine_number);
        map.put("vin", vin);
        String json = new Gson().toJson(map);
        // The five fields become a UTF-8 JSON object whose key order is not fixed, because they
        // come from a HashMap.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().addCar(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) getView().success();
                        else {
                            // In this method code 403, not 201, is the one that blanks the token
                            // before failed() and the toast.
                            if(response.code==403){SharedPreferencesUtil.put("token","");}
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });

    }

    public void getBanner(String location) {
        // This is the only request in the file that goes through setOtherService rather than
        // setService.
        RetrofitUtil.setOtherService().getBanner(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is empty, so a network failure while loading banners shows nothing
                    // and leaves the view as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String s = new Gson().toJson(response);
                            // The full reply JSON is logged under the BeanMainHome tag on every
                            // code 0 reply, before parsing.
                            Log.i("BeanMainHome", s);
                            CarBannerBean carBannerBean = new Gson().fromJson(s, CarBannerBean.class);
                            // Only the data part of CarBannerBean is handed to setBanner.
                            getView().setBanner(carBannerBean.getData());

                        } else {
                            // A rejected banner reply shows the server message, and code 403 also
                            // blanks the token.
                            ToastUtils.showShort(response.msg);
                            if(response.code==403){SharedPreferencesUtil.put("token","");}
                        }

                    }
                });
    }


    public void getAddress() {
        RetrofitUtil.setService().getAllProvice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast. The view gets no failure callback.
                        ToastUtils.showShort("网络错误");

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The reply is parsed as JsonBean before its code is checked, and only a
                        // code 0 result reaches setProviceData.
                        JsonBean jsonBean = new Gson().fromJson(s, JsonBean.class);
                        if (jsonBean.getCode() == 0) {
                            getView().setProviceData(jsonBean);
                        } else {
                            ToastUtils.showShort(response.msg);
                            if(response.code==403){SharedPreferencesUtil.put("token","");}

                        }

                    }
                });

    }
}
