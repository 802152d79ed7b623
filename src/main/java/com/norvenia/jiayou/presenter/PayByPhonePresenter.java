/*
 * Places a phone top-up order for PhonePayActivity with getCharge, subscribing on the io
 * scheduler, and delivers the typed PayBean on the main thread.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.PhonePayActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayByPhonePresenter extends BasePresenter<PhonePayActivity> {

    /**
     * The old phone top-up order (api/mobile_recharge), its arguments in that call's order; the
     * answer, with the pay method's data, goes to update.
     */
    public void PayMoney(String phone,String money,String rechargeId,String couponId,String payMethod) {
        RetrofitUtil.getService().getCharge(phone, money, rechargeId, couponId, payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport failure shows a fixed toast and never reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<PayBean> response) {
                        // Only code 0 hands data to update; other codes show the server's msg, so
                        // update never receives a failed order.
                        if (response.code == 0) {
                            getView().update(response.data);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
