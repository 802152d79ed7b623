/*
 * Edits and deletes addresses, and loads province data, for ChangeAddressActivity. getValueAndKey
 * is the entry point for both edits and deletes. It fetches a key and value, stores them as
 * "tokenKey" and "tokenValue" in shared preferences, and then calls editAddress when type is 1, or
 * deletAddress for any other type. getAddress separately loads the province list. All calls run on
 * the io scheduler with callbacks on the main thread, where code 0 is success, code 201 clears the
 * saved "token", and other codes show the server's message.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.ChangeAddressActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressActivity> {
    /**
     * This method is public, so it can also be called directly, without the key-and-value step
     * that getValueAndKey runs first. The body is {"id": id}.
     */
    public void deletAddress(String id) {
        Map map = new HashMap();
        map.put("id", id);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().deletAddress(body)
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
                        Log.i("newBannerBeanResponse1", new Gson().toJson(response));

                        if (response.code == 0) {
                            // Only code 0 reaches success(). This path never calls failed(),
                            // unlike the edit path.
                            getView().success();
                        } else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * Takes every field that editAddress needs, plus type. For a delete only id is used, and the
     * other eight values are ignored.
     */
    public void getValueAndKey(String consignee,String mobile,String province_code,String city_code,String district_code,String address,String code,String selected,String id,int type) {
        RetrofitUtil.setService().getNeedValue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure branches in this method call failed() on the view as well
                        // as showing a toast.
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The untyped reply is turned into JSON and parsed as NewShuJuBean to
                        // reach the key and value.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // type 1 edits the address. Any other value, for example 0 or 2,
                            // deletes the address with this id.
                            if (type == 1) {
                                editAddress(consignee,mobile,province_code,city_code,district_code,address,code,selected,id);
                            } else {
                                deletAddress(id);
                            }
                        } else {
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
     * The code argument is sent as postal_code.
     */
    public void editAddress(String consignee, String mobile, String province_code, String city_code, String district_code, String address, String code, String selected, String id) {
        // Every key is the server's field name, and the nine arguments go in as given.
        Map map = new HashMap();
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        map.put("province_code", province_code);
        map.put("city_code", city_code);
        map.put("district_code", district_code);
        map.put("address", address);
        map.put("postal_code", code);
        map.put("selected", selected);
        map.put("id", id);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().editAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request here shows no toast; the view gets its save button back.
                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                    }


                    @Override
                    public void onNext(Response<Object> response) {
                        Log.i("newBannerBeanResponse2", new Gson().toJson(response));

                        if (response.code == 0) {
                            // Only this branch calls editSuccess(). A non-zero code calls failed()
                            // and shows the server's message.
                            getView().editSuccess();
                        } else {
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
     * Loads the province list. It needs no key-and-value step first.
     */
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
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The untyped reply is re-serialized and parsed as JsonBean, so the view
                        // receives typed province data.
                        JsonBean jsonBean = new Gson().fromJson(s, JsonBean.class);
                        if (jsonBean.getCode() == 0) {
                            getView().setProviceData(jsonBean);
                        } else {
                            // Here the message is shown before the token is cleared, the reverse
                            // of the order in the other methods. The end state is the same.
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }
}
