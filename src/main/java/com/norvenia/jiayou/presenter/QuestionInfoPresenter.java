/*
 * Loads one question by id for QuestionInfoActivity; the reply is typed as
 * Response<QuestionListBean>, so data goes straight to update on the main thread.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.bean.QuestionListBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.QuestionInfoActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionInfoPresenter extends BasePresenter<QuestionInfoActivity> {
    public void getInfo(String id){
        // id is passed unchanged to questionInfo. Code 0 updates the view, while any other code or
        // a transport failure only shows a toast.
        RetrofitUtil.getService().questionInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<QuestionListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<QuestionListBean> response) {
                        if (response.code == 0) {
                            getView().update(response.data);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
