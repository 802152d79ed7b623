/*
 * Loads order lists for NewOrderActivity from two endpoints that share one handler. getOrder and
 * getPhone only choose the service call and a flag, and list subscribes on the io scheduler,
 * observes on the main thread and routes the parsed items to update or to upPhonedate. A non-zero
 * code shows the server message and leaves the view without a call.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewOrderBean;
import com.norvenia.jiayou.bean.PhoneBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewOrderActivity;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter typed to NewOrderActivity through BasePresenter. The old lists take a status: 5 all,
 * 0 unpaid, 1 ongoing, 3 completed, -1 cancelled.
 */
public class OderPresenter extends BasePresenter<NewOrderActivity> {
    public void getOrder(int status){
        // The phone flag is false, so the items are read as NewOrderBean and go to update.
        list(RetrofitUtil.getService().orderList(status), false);
    }

    public void getPhone(int status){
        // The phone flag is true, so the items are read as PhoneBean and go to upPhonedate.
        list(RetrofitUtil.getService().getPhone(status), true);
    }

    /**
     * The phone flag selects both the bean that the reply is read as and the view method that
     * receives its items.
     */
    private void list(Observable<Response<Object>> call, final boolean phone) {
        call.subscribeOn(Schedulers.io())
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
                        if (response.code != 0) {
                            ToastUtils.showShort(response.msg);
                            return;
                        }
                        // The reply is serialized back to JSON so it can be read again as the
                        // typed bean; getData().getItems() is then passed straight to the view.
                        String value = new Gson().toJson(response);
                        if (phone) {
                            getView().upPhonedate(new Gson().fromJson(value, PhoneBean.class).getData().getItems());
                        } else {
                            getView().update(new Gson().fromJson(value, NewOrderBean.class).getData().getItems());
                        }
                    }
                });
    }
}
