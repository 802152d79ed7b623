/*
 * Loads a fragment's order lists and runs cancel, delete and confirm-receipt actions on single
 * orders. Recharge and shop orders come from separate list calls, and their results reach the view
 * through setData and setShopData. Each row action takes two requests: a key/value pair is fetched
 * and saved to shared preferences, then doAction builds a JSON body, picks one of five endpoints
 * by action number and reports back through a matching view callback. Every call runs on the IO
 * scheduler and is observed on the Android main thread. A 403 reply clears the saved token and
 * shows the server message.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewOrderListBean;
import com.norvenia.jiayou.bean.NewShopOrderListBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.NewNumberOrderFragement;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order list tab: recharge orders (type "1" oil card, "2" phone) or shop orders, and the row
 * actions. getValueAndKey's action: 0 cancel a recharge order, 1 delete a recharge order, 2
 * cancel a shop order, 3 delete a shop order, 4 confirm receipt of a shop order.
 */
public class NewNumberOrderPresenter extends BasePresenter<NewNumberOrderFragement> {

    /**
     * 充值订单列表
     */
    public void getOrder(String page, String type, String status) {
        // The three strings go to getAllOrder in the order page, status, type. The method's own
        // parameters list type before status.
        RetrofitUtil.setService().getAllOrder(page, status, type)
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
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code == 0) {
                            // The Object-typed reply is serialized back to JSON and read again, so
                            // NewOrderListBean is built from the whole reply and not from its data
                            // field alone.
                            String value = new Gson().toJson(objectResponse);
                            NewOrderListBean newOrderListBean = new Gson().fromJson(value, NewOrderListBean.class);
                            getView().setData(newOrderListBean);
                        } else {
                            // In this class only 403 clears the saved token. Any other error code
                            // just shows the message and calls failed().
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }

    /**
     * 商城订单列表
     */
    public void getShopOrder(int page, String status) {
        RetrofitUtil.setService().getShopList(status, page)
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
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code == 0) {
                            String value = new Gson().toJson(objectResponse);
                            NewShopOrderListBean newShopOrderListBean = new Gson().fromJson(value, NewShopOrderListBean.class);
                            // Only the list inside data is handed on. If data were null this line
                            // would throw, and RxJava's SafeSubscriber would pass that exception
                            // to onError, which shows the network-error toast and calls failed().
                            getView().setShopData(newShopOrderListBean.getData().getList());
                        } else {
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }

    /**
     * Fetches a fresh key/value pair, then runs the action on the order.
     */
    public void getValueAndKey(final String orderId, final String type, final int action) {
        RetrofitUtil.setService().getNeedValue()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure here stops the action: doAction never runs, and the view gets only
                    // a toast, not a callback.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        String value = new Gson().toJson(objectResponse);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        // Success is judged by the re-parsed code, while the 403 check below reads
                        // the raw reply; both hold the same value from one reply.
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // doAction starts only after both preference writes, so the order
                            // request follows the freshly saved pair.
                            doAction(orderId, type, action);
                        } else {
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }

    /**
     * Recharge actions send {"order_id", "channel": type}; shop actions send {"order_id"}.
     */
    private void doAction(String orderId, String type, final int action) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // Only the two recharge actions carry a channel. Example: orderId "A1", type "2", action 1
        // sends order_id "A1" with channel "2", while action 3 sends order_id "A1" alone.
        if (action == 0 || action == 1) {
            map.put("channel", type);
        }
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<Response<Object>> observable;
        // Any action outside 0 to 3, not only 4, falls to the default branch and confirms receipt.
        switch (action) {
            case 0://取消充值订单
                observable = RetrofitUtil.setService().colseOrder(body);
                break;
            case 1://删除充值订单
                observable = RetrofitUtil.setService().deletOrder(body);
                break;
            case 2://取消商城订单
                observable = RetrofitUtil.setService().getOrderCancel(body);
                break;
            case 3://删除商城订单
                observable = RetrofitUtil.setService().deletShopOrder(body);
                break;
            default://确认收货
                observable = RetrofitUtil.setService().finshShopOrder(body);
                break;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed action call leaves the list as it was, because no view callback
                        // is made.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code == 0) {
                            // These callbacks mirror the request switch: both cancels share
                            // cancel(), and any action other than 0 to 3 reaches finshOrdr().
                            switch (action) {
                                case 0:
                                case 2:
                                    getView().cancel();
                                    break;
                                case 1:
                                    getView().delet();
                                    break;
                                case 3:
                                    getView().deletShop();
                                    break;
                                default:
                                    getView().finshOrdr();
                                    break;
                            }
                        } else {
                            if (objectResponse.code == 403) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                        }
                    }
                });
    }
}
