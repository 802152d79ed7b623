/*
 * Backs the phone top-up screen with two requests. getCharge fetches the top-up packages and hands
 * the whole response to NumChargeActivity.getTaoCan. getCoupon fetches coupons for one recharge id
 * and passes the parsed CouponsBean to update. Both run on the io scheduler and deliver on the
 * main thread. getCharge shows the server msg on a failed response and a toast on errors.
 * getCoupon reacts only to a successful response with non-null data; otherwise it shows nothing
 * and only logs transport errors.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NumChargeActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 话费充值
 *
 */
public class ChargePhonePresenter extends BasePresenter<NumChargeActivity> {

    /**
     * 获取话费套餐
     *
     */
    public void getCharge() {
        RetrofitUtil.getService().getTaoCan().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("失败了");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            // The raw Response<Object> is passed on unparsed, so the view decides
                            // how to read its data.
                            getView().getTaoCan(response);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 获取优惠券
     *
     * @param recharge_id
     */
    public void getCoupon(String recharge_id) {
        // The amount is fixed at 0 and the coupon id at an empty string; RechargeOilCardPresenter
        // sends caller-supplied values to the same call.
        RetrofitUtil.getService().coupon(recharge_id,0,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<CouponsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.i("==============",e.toString());
                    }

                    @Override
                    public void onNext(Response<CouponsBean> couponsBeanResponse) {

                        if (couponsBeanResponse.isSuccess()) {
                            if (couponsBeanResponse.data!=null){
                                Log.i("傻屌李明",couponsBeanResponse.data.items.toString());
                                getView().update(couponsBeanResponse.data);
                            }
                        }

                    }
                });
    }

}
