/*
 * Loads a page of the user's cars and deletes a car by id for CarManageActivity, using the app's
 * Retrofit service with RxJava. Each request runs on the io scheduler, and its callbacks run on
 * the main thread, so they can touch the view. Deleting takes two calls in a fixed order.
 * getValueAndKey first fetches a key and value and stores them as "tokenKey" and "tokenValue" in
 * shared preferences; only then does it call the private deleteCarList. In every callback, code 0
 * is success, code 201 also clears the saved "token", and any other code or a network failure ends
 * in a toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.CarManageActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarMangePresenter extends BasePresenter<CarManageActivity> {
    public void getCarList(int page) {
        // Asks for the given page with a fixed page size of 20. On success the whole reply goes to
        // the view as JSON, so the view parses it itself.
        RetrofitUtil.setService().getCarList(page, 20)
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
                            getView().success(new Gson().toJson(response));
                        } else {
                            // Code 201 blanks the saved token before the server's message is
                            // shown. Any other non-zero code only shows the message.
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * Entry point for deleting a car. The id is held by the observer and used only after the key
     * and value have been stored.
     */
    public void getValueAndKey(String id) {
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
                    public void onNext(Response<Object> response) {
                        String s = new Gson().toJson(response);
                        // The reply's data is untyped, so the reply is written back to JSON and
                        // read again as NewShuJuBean; getData() then gives typed key and value
                        // fields.
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // The delete is started only from here. So it never runs before
                            // tokenKey and tokenValue are saved, and it does not run at all when
                            // fetching them fails.
                            deleteCarList( id);
                        } else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    private void deleteCarList( String id) {
        // The body is a one-field JSON object; for id "7" it is {"id":"7"}.
        Map map = new HashMap();
        map.put("id", id);

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().deleteCarList(body)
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
                            // On success the view is only told that the delete worked. The list is
                            // not requested again from this presenter.
                            getView().successDelet();
                        } else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
