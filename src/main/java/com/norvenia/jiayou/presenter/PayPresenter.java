/*
 * Creates or pays orders for PayActivity through five service calls that all lead into pay, each
 * tagged with an int that picks the view callback. payOrder and getPayOrder share tag 2, so both
 * end in setDataOrderPay. Replies arrive typed as Response<PayBean> on the main thread, and a
 * non-zero code only shows the server message.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.PayActivity;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends BasePresenter<PayActivity> {
    public void payOrder(String orderNo,String payType){
        pay(RetrofitUtil.setService().payOrder(orderNo, payType), 2);
    }
    public void getFreeOilCard(String rechargeId,String addressId,String couponId,String payType,String amount) {
        // The sixth argument to getFreeOilCard is the fixed string "1"; the other five follow the
        // parameter order.
        pay(RetrofitUtil.setService().getFreeOilCard(rechargeId, addressId, couponId, payType, amount, "1"), 3);
    }

    public void setOrder(String addressId,String goodsId,String payType,String skuId, String goodsNum) {
        pay(RetrofitUtil.setService().setOrder(addressId, goodsId, payType, skuId, goodsNum), 1);
    }

    public void getPayOrder(String orderNo,String payType, String channel) {
        pay(RetrofitUtil.setService().getPayOrder(orderNo, payType, channel), 2);
    }

    public void newRecharge(String rechargeId,String couponId,String payType,String amount,String oilCardId,String mobile) {
        // Tag 0 routes the new recharge order to update.
        pay(RetrofitUtil.setService().newRecharge(rechargeId, couponId, payType, amount, oilCardId, mobile), 0);
    }

    public void recharge(String vt, float money,String payType,String appId,String moblie) {

    }

    /**
     * The order's pay answer goes to the view: 0 update and 1 setDataOrder keep the new order's
     * id, 2 setDataOrderPay pays an order already made, 3 setFreeCard a claimed card.
     */
    private void pay(Observable<Response<PayBean>> call, final int callback) {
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
                        // The code check comes first, so a failed call reaches no view method
                        // whatever its tag.
                        if (response.code != 0) {
                            ToastUtils.showShort(response.msg);
                        } else if (callback == 0) {
                            getView().update(response.data);
                        } else if (callback == 1) {
                            getView().setDataOrder(response.data);
                        } else if (callback == 2) {
                            getView().setDataOrderPay(response.data);
                        } else {
                            // Every tag other than 0, 1 and 2 lands here, so an unknown tag also
                            // calls setFreeCard.
                            getView().setFreeCard(response.data);
                        }
                    }
                });
    }
}
