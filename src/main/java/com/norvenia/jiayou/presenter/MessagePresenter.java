/*
 * Backs MessageFragment. It loads one page of messages of a given type and reports a notice as
 * read. Both requests run on the io scheduler and deliver on the main thread. The list call passes
 * the entire reply to the fragment, while the read call reacts only when the server refuses. A
 * network failure in either call shows a fixed toast and leaves the fragment uncalled.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.MessageFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Message centre list (type 1 system, 2 order) and marking a notice read. Code 201 clears the
 * saved token before the message is shown.
 */
public class MessagePresenter extends BasePresenter<MessageFragment> {

    /**
     * The whole reply goes to set() as JSON; the fragment reads it as MessageBean.
     */
    public void getAllMessage(int type, int page) {
        // type and page go to the server unchanged. No range check is made here, so the server
        // applies the paging rules.
        RetrofitUtil.setService().getMessageCenter(type, page)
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
                            // code and msg stay inside the JSON string alongside data, so the
                            // fragment gets everything in one value.
                            getView().set(new Gson().toJson(response));
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * Marks the notice read on the server; the reply is not shown.
     */
    public void messageIsRead(String id) {
        // This is the same getMessage endpoint that the detail screen uses, and the message
        // content it returns is discarded here.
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
                        // A successful read is silent. Only a non-zero code leads to the token
                        // check and the toast.
                        if (response.code != 0) {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
