/*
 * Loads the saved address list in one request, subscribed on the io scheduler with the result on
 * the main thread. A code 0 reply is converted to NewAddressBean, and its list and count go to
 * setData().
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.AddressActivity;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址列表
 */
public class AddressPresenter extends BasePresenter<AddressActivity> {


    public void getAllList(){
        RetrofitUtil.setService().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast. The view receives no callback and
                        // keeps whatever it already shows.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // Conversion happens only after the code check, so a rejected reply is
                            // never parsed as NewAddressBean.
                            String s = new Gson().toJson(response);
                            NewAddressBean addressBean = new Gson().fromJson(s, NewAddressBean.class);
                            List<NewAddressBean.DataBean.ListBean> list = addressBean.getData().getList();
                            getView().setData(list, addressBean.getData().getCount());
                        } else {
                            // Code 201 blanks the stored token before the server message is shown.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);

                        }
                    }
                });
    }
}
