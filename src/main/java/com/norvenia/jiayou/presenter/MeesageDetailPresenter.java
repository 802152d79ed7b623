/*
 * Fetches a single message by id and passes only its detail part to MessageDetailActivity. The
 * request runs off the main thread and is observed on it. The untyped reply is read back through
 * Gson as MessageDetailBean to get typed data. A refused reply first blanks the token when the
 * code is 201 and then toasts msg; a network failure only toasts.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.MessageDetailBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MessageDetailActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one message (which also marks it read). Only code 0 reaches the view, with data.detail.
 */
public class MeesageDetailPresenter extends BasePresenter<MessageDetailActivity> {

    /**
     * id is the message id as a string. MessagePresenter.messageIsRead calls the same getMessage
     * endpoint.
     */
    public void getMessageDetail(String id) {
        RetrofitUtil.setService().getMessage(id)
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
                            // Because Response<Object> carries data as generic maps, the reply is
                            // serialised again and parsed as MessageDetailBean. A code 0 reply is
                            // taken to contain data, and getData() is read directly.
                            MessageDetailBean messageDetailBean = new Gson().fromJson(json, MessageDetailBean.class);
                            getView().setData(messageDetailBean.getData().getDetail());
                        } else {
                            if (response.code == 201) {
                                // The token is blanked before msg is toasted. Other failure codes
                                // only toast.
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
