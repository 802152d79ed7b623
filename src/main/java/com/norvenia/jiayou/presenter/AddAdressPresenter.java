/*
 * Network steps for the add-address screen. Each one is a Retrofit observable subscribed on the io
 * scheduler, with results delivered on the Android main thread. Saving an address takes two calls
 * in order. First getValueAndKey fetches a key/value pair and stores it as tokenKey and
 * tokenValue; then, only on code 0, it calls Adddress with the same eight fields. getAddress
 * separately loads province data and passes it to the view.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.AddNewAddressActicity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAdressPresenter extends BasePresenter<AddNewAddressActicity> {


    /**
     * The eight arguments are final so the anonymous observer can forward them to Adddress once
     * the key/value reply arrives.
     */
    public void getValueAndKey(final String consignee, final String mobile, final String province_code, final String city_code, final String district_code, final String address, final String code, final String selected){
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
                        // The untyped reply is serialized back to JSON and parsed again as
                        // NewShuJuBean, which gives typed access to the key and value.
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            // Both entries are saved before Adddress is called, so they are
                            // already stored when the second request goes out.
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            Adddress(consignee, mobile, province_code, city_code, district_code, address, code, selected);
                        }else {
                            // Code 201 blanks the saved token before the failure is reported, and
                            // the address is not sent.
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }



    /**
     * 添加地址
     */
    public void Adddress(String consignee, String mobile, String province_code, String city_code, String district_code, String address, String code, String selected){
        HashMap<String, String> mapAdress = new HashMap<>();
        mapAdress.put("consignee", consignee);
        mapAdress.put("mobile", mobile);
        mapAdress.put("province_code", province_code);
        mapAdress.put("city_code", city_code);
        mapAdress.put("district_code", district_code);
        mapAdress.put("address", address);
        // The code argument is sent under the key postal_code. The other seven keys match their
        // parameter names.
        mapAdress.put("postal_code", code);
        mapAdress.put("selected", selected);

        String json = new Gson().toJson(mapAdress);

        // The map becomes a UTF-8 JSON object holding all eight keys. Because it is a HashMap, the
        // key order in the JSON is not fixed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().addAdress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response response) {
                        // Only code 0 counts as saved. Any other code calls failed(), shows the
                        // server message and, on 201, also blanks the token.
                        if (response.code==0){
                            getView().success();
                        }else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                            if (response.code==201){ SharedPreferencesUtil.put("token","");}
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

                    // A network error here only shows a toast. The view gets no failed() call,
                    // unlike the two save steps.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The whole reply is parsed as JsonBean and handed to the view only on
                        // code 0. Other codes show the message, and code 403 also blanks the
                        // token.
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
