/*
 * Loads two lists for InstantRechargeActivity: the oil cards from getOilCard and the data from
 * getYkZC. Each request runs on the io scheduler with its callback on the main thread. A code 0
 * reply is re-serialized, parsed into a typed bean and handed to the view. Other codes show the
 * message and, for 201, clear the saved token. queryCoupon has an empty body and does nothing.
 */
package com.norvenia.jiayou.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.InstantRechargeBean;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.InstantRechargeActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstantOilCardPresenter extends BasePresenter<InstantRechargeActivity> {
    public void queryCoupon(String lantitude) {
    }

    public void getAllCards(Context context) {
        RetrofitUtil.setService().getOilCard()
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
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            // Only the data list of NewCardBean reaches the view, while
                            // getAllRecharge hands over the whole InstantRechargeBean.
                            NewCardBean newCardBean = new Gson().fromJson(json, NewCardBean.class);
                            getView().getAllOilCard(newCardBean.getData());
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }

    public void getAllRecharge(Context context) {
        RetrofitUtil.setService().getYkZC()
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
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            // The untyped reply is written to JSON and parsed as
                            // InstantRechargeBean to give the view typed fields.
                            InstantRechargeBean instantRechargeBean = new Gson().fromJson(json, InstantRechargeBean.class);
                            getView().getTaoCan(instantRechargeBean);
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }
}
