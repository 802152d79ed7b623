/*
 * Submits a feedback question in two chained requests: first a key/value pair is fetched and saved
 * to shared preferences, then the question body is posted, and the post starts only after that
 * save. Both requests run on the IO scheduler and are observed on the Android main thread. The
 * view's success() is called only when the post returns code 0. Any other code shows the server
 * message as a toast. Any error in either stream shows a fixed network-error toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewFeedBackActivity;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFeedBackPresenter extends BasePresenter<NewFeedBackActivity> {

    /**
     * Stores a fresh key/value pair first. Only a code 0 reply leads on to sendQuestion with the
     * same body.
     */
    public void getKeyAndValue(final RequestBody body) {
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
                        // The reply's data is typed as Object, so the whole reply is written back
                        // to JSON and read again as NewShuJuBean to reach its key and value.
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // The post starts only after both preference writes. It reuses the
                            // caller's body unchanged, so the question that is sent is the one
                            // passed to getKeyAndValue.
                            sendQuestion(body);
                        } else {
                            // Success was judged on the re-parsed code, but this check reads the
                            // raw reply; both come from the same reply. A 201 blanks the saved
                            // token before the message is shown.
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 发布问题
     */
    private void sendQuestion(RequestBody body) {
        RetrofitUtil.setService().sendQuestion(body)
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
                        // Only code 0 counts as success, and only code and msg are read, so this
                        // reply is not re-parsed.
                        if (response.code == 0) {
                            getView().success();
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
