/*
 * Cancels single oil-card and phone recharge orders and loads their details, calling
 * RetrofitUtil.getService() rather than setService(). All four calls follow one pattern: run on
 * the IO scheduler, observe on the main thread, pass the result to the view only when isSuccess()
 * holds, and otherwise show the server message. Three of them give the view the whole reply
 * serialized back to JSON and leave the parsing to the screen. The phone cancel instead parses the
 * reply as PhoneBean here and passes on only its item list. No call here clears the stored token.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.PhoneBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewMyOrderDetailActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Old order detail (NewMyOrderDetailActivity), on the old service: only ApiService has the
 * order/mobile_order cancel and detail calls. The views parse the whole response from its Gson
 * JSON, so numbers reach them as decimals ("0.0").
 */
public class OrderDeatilPresenter extends BasePresenter<NewMyOrderDetailActivity> {

    /**
     * 取消油卡订单
     */
    public void CancelOrder(int status, String orderId) {
        RetrofitUtil.getService().delet(status, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast here; unlike the login and order presenters,
                        // this class calls no view method on failure.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            // delet() receives the full reply as JSON, with code and msg included,
                            // not only its data.
                            getView().delet(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 取消话费订单
     */
    public void deletPhone(int status, String orderId) {
        RetrofitUtil.getService().deletPhone(status, orderId)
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
                        if (response.isSuccess()) {
                            String value = new Gson().toJson(response);
                            PhoneBean phoneBean = new Gson().fromJson(value, PhoneBean.class);
                            // A reply without data gives the view null rather than an empty list,
                            // so upDelet gets null in that case.
                            getView().upDelet(phoneBean.getData() == null ? null : phoneBean.getData().getItems());
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 油卡订单详情
     */
    public void getOrderDetail(String orderId) {
        RetrofitUtil.getService().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Stream errors, including an exception thrown inside onNext, end here with a
                    // toast only, and setDetail is not called.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.isSuccess()) {
                            getView().setDetail(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 话费订单详情
     */
    public void getMobileDetail(String orderId) {
        RetrofitUtil.getService().getMobileDetail(orderId)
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
                        if (response.isSuccess()) {
                            // This follows the same pattern as the oil-card detail, but the JSON
                            // goes to setMobile.
                            getView().setMobile(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}
