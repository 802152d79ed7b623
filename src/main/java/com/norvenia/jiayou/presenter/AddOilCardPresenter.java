/*
 * Adds a fuel card through two chained requests. The public step stores a fresh key/value pair,
 * and the private addOilCard then posts the card. Both requests subscribe on the io scheduler and
 * observe on the main thread, so every view callback runs on the UI thread. A network error or a
 * rejected reply at either step calls failed() on the view and shows a toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOilCardPresenter extends BasePresenter<AddOilCardActivity> {


    /**
     * Stores a fresh key/value pair first. Only a code 0 reply leads on to addOilCard with the
     * same card number, type, name and mobile.
     */
    public void getValueAndKey(final String card_no, final int type, final String name, final String mobile){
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
                        // Round-tripping through Gson turns the generic Object data into
                        // NewShuJuBean, so that getData().getKey() and getValue() can be read.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            addOilCard(card_no, type, name, mobile);
                        }else {
                            getView().failed();
                            // Code 201 blanks the stored token. addOilCard is not reached on any
                            // nonzero code.
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 添加油卡
     */
    private void addOilCard(String card_no, int type, String name, String mobile) {
        // Sends card_no, type, mobile and name as a UTF-8 JSON body.
        HashMap<String, String> map = new HashMap<>();
        map.put("card_no", card_no);
        // type is stored as its decimal string, so 2 is sent as "2". Every value in the map is a
        // String.
        map.put("type", type + "");
        map.put("mobile", mobile);
        map.put("name", name);

        String json = new Gson().toJson(map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RetrofitUtil.setService().addOilCard(requestBody)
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
                        // Success here is judged by response.isSuccess(), whereas the key step
                        // checks code == 0.
                        if (response.isSuccess()) {
                            ToastUtils.showShort("添加成功");
                            // The reply's raw data object is passed to updates() without
                            // conversion.
                            getView().updates(response.data);
                        } else {
                            // On failure, code 201 blanks the token before failed() is called and
                            // the server message is shown.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            getView().failed();

                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
