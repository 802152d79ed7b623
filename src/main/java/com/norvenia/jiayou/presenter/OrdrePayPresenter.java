/*
 * Starts payment of an existing order for the OrderDetailPay screen. Pay and PayPhone differ only
 * in the service call they make and in which view method receives the PayBean, and both go through
 * the private pay. The reply is already typed as Response<PayBean>, so data goes to the view
 * without a JSON round trip.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.OrderDetailPay;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdrePayPresenter extends BasePresenter<OrderDetailPay> {
    public void Pay(String orderId,String channel){
        // orderId and channel are passed to payCont in the same order; the false flag routes the
        // result to update.
        pay(RetrofitUtil.getService().payCont(orderId, channel), false);
    }

    public void PayPhone(String orderId,String channel){
        // Works like Pay but goes through payTell, and the result goes to updates.
        pay(RetrofitUtil.getService().payTell(orderId, channel), true);
    }

    /**
     * Pays an old oil card (update) or phone (updates) order with the pay method given.
     */
    private void pay(Observable<Response<PayBean>> call, final boolean phone) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<PayBean> response) {
                        // Any non-zero code only shows the message, and neither view method runs.
                        if (response.code != 0) {
                            ToastUtils.showShort(response.msg);
                        } else if (phone) {
                            getView().updates(response.data);
                        } else {
                            getView().update(response.data);
                        }
                    }
                });
    }
}
