/*
 * Loads one detail record by id and passes its decoded data to NewUrlWebViewActivity.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.DetailZixnBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewUrlWebViewActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewUrlWebViewPresenter extends BasePresenter<NewUrlWebViewActivity> {
    public void getDetail(String id) {
        RetrofitUtil.setService().getDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast, and the view gets no call.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        // Any non-zero code only shows msg; this presenter never clears the token,
                        // and the view gets no call on failure.
                        if (objectResponse.code==0){
                            String json = new Gson().toJson(objectResponse);
                            DetailZixnBean detailZixnBean = new Gson().fromJson(json, DetailZixnBean.class);
                            getView().setData(detailZixnBean.getData());
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }
}
