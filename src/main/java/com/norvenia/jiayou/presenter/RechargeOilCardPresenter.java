/*
 * Feeds RechargeActivity with oil-card data. getCards loads the recharge list and passes the
 * parsed RechargeBean to update. getCoupon asks for coupons matching a recharge id, an oil amount
 * and a user coupon id, then passes the CouponsBean to the view's getCoupon. Requests run on the
 * io scheduler and results arrive on the main thread. Both calls act only on a successful response
 * with non-null data; any other outcome leaves the screen unchanged.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.RechargeBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.view.activity.RechargeActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值界面
 */
public class RechargeOilCardPresenter extends BasePresenter<RechargeActivity> {

    /**
     *获取油卡列表
     */
    public void getCards() {
        RetrofitUtil.getService().rechargeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RechargeBean>>() {
                    @Override
                    public void onCompleted() {
                    }
                    // Errors are swallowed here, so a failed load shows nothing to the user and
                    // the list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Response<RechargeBean> rechargeBeanResponse) {
                        if (rechargeBeanResponse.isSuccess()) {
                            if (rechargeBeanResponse.data != null) {
                                getView().update(rechargeBeanResponse.data);
                            }
                        }
                    }
                });
    }


    /**
     * 获取优惠券
     *
     * @param recharge_id
     */
    public void getCoupon(final String recharge_id, final float oil_money, final String users_coupons_id) {
        // Unlike ChargePhonePresenter.getCoupon, which sends 0 and an empty id, this call forwards
        // the caller's oil amount and user coupon id as given.
        RetrofitUtil.getService().coupon(recharge_id,oil_money,users_coupons_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("++++++++++++",e.toString());

                    }

                    @Override
                    public void onNext(Response<CouponsBean> couponsBeanResponse) {
                        if (couponsBeanResponse.isSuccess()) {
                            if (couponsBeanResponse.data!=null){
                                getView().getCoupon(couponsBeanResponse.data);
                            }
                        }
                    }
                });
    }

}
