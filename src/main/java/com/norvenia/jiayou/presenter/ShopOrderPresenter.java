/*
 * Drives ShopOrderListFragment. getShopOrder loads a page of orders, while deletOrder and shouhuo
 * share act, differing only in the service call and the success callback. All requests subscribe
 * on the io scheduler and observe on the main thread; they show the server message on a non-zero
 * code and empty the saved token on 201. The list path also calls failed on both kinds of failure,
 * so the fragment hears of each unsuccessful load.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ShopOrderListBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.ShopOrderListFragment;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter typed to ShopOrderListFragment through BasePresenter: a page of shop orders by status
 * (all, 0 unpaid, 1 to ship, 2 shipped, 3 received, -1 cancelled), and cancelling or receiving one
 * by its id.
 */
public class ShopOrderPresenter extends BasePresenter<ShopOrderListFragment> {
    /**
     * Page size sent with every list request, so each request asks for 10 orders per page.
     */
    private static final int LIMIT = 10;

    /**
     * status is sent as a string, and page goes to the service as given, with LIMIT added as the
     * third argument.
     */
    public void getShopOrder(String status,int page){
        RetrofitUtil.setService().getOrderList(status, page, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // The reply is written back to JSON and read as ShopOrderListBean,
                            // then passed whole to success.
                            getView().success(new Gson().fromJson(new Gson().toJson(response), ShopOrderListBean.class));
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            // failed also runs for non-zero codes, after the toast and any token
                            // reset.
                            getView().failed();
                        }
                    }
                });
    }
    public void deletOrder(int orderId){
        act(RetrofitUtil.setService().deletOrder(orderId), false);
    }
    public void shouhuo(int orderId){
        act(RetrofitUtil.setService().shouhuo(orderId), true);
    }

    /**
     * On code 0, received picks shouhuo over deletSuccess. Failures only show a toast and, for
     * 201, clear the token, with no view call.
     */
    private void act(Observable<Response<Object>> call, final boolean received) {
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
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        } else if (received) {
                            getView().shouhuo();
                        } else {
                            getView().deletSuccess();
                        }
                    }
                });
    }
}
