/*
 * Backs GetOilCardActivity: loads the default address, recharge options and pay types, checks
 * whether a card may be bought, and places and pays for orders. A paid order chains four calls.
 * getKeyAndValue stores a key and value, getNewOrder creates the order and gives its order_id to
 * the view, payValueAndKey stores a fresh pair, and payMoney sends the view an AlipayBean or
 * WechatPayBean. getFreeCard and setData form a separate path with a fixed pay type. Callbacks run
 * on the main thread, except in setData.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.AlipayBean;
import com.norvenia.jiayou.bean.GetOilCardBean;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.OrderQueRenBen;
import com.norvenia.jiayou.bean.PayTypeBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.WechatPayBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.GetOilCardActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetOilCardPresenter extends BasePresenter<GetOilCardActivity> {
    public void getDefaultAddress() {
        RetrofitUtil.setService().getMoren()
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
                        // Only code 0 parses the reply, and this method never clears the token. If
                        // Gson throws while parsing, orderBen stays null and the view still gets
                        // setAddressData(null).
                        if (response.code == 0) {
                            String s = new Gson().toJson(response);
                            OrderQueRenBen orderBen = null;
                            try {
                                orderBen = new Gson().fromJson(s, OrderQueRenBen.class);
                                getView().setAddressData(orderBen);
                            } catch (Exception e) {
                                getView().setAddressData(orderBen);
                            }

                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    public void getRecharge(String month, String amount) {
        // The view gets the parsed GetOilCardBean for every reply, whatever its code. Only a
        // network failure stops that.
        RetrofitUtil.setService().getOilType(month, amount)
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
                        String s = new Gson().toJson(response);
                        GetOilCardBean getOilCardBean = new Gson().fromJson(s, GetOilCardBean.class);
                        getView().setOilData(getOilCardBean);
                    }
                });

    }

    /**
     * typeName is not part of the order request body. It is carried through getNewOrder and
     * payValueAndKey to payMoney, where it is used as the pay type.
     */
    public void getKeyAndValue(String recharge_id, String coupon_id, String recharge_amount, String address_id, String type, String typeName) {
        RetrofitUtil.setService().getNeedValue()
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
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            getNewOrder(recharge_id, coupon_id, recharge_amount, address_id, type, typeName);
                        } else {
                            // In this method it is code 403, not 201, that clears the saved token.
                            if (response.code==403){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    public void getPayType() {
        RetrofitUtil.setService().getPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network failure here shows nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // A success reply with null data falls through to the message branch.
                        if (response.isSuccess()&&response.data!=null){
                            String s = new Gson().toJson(response);
                            PayTypeBean payTypeBean = new Gson().fromJson(s, PayTypeBean.class);
                            getView().setPayType(payTypeBean.getData());
                        }else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }

                    }
                });
    }

    public void getNewOrder(String recharge_id, String coupon_id, String recharge_amount, String address_id, String type, String typeName) {
        Map map = new HashMap();
        map.put("recharge_id", recharge_id);
        map.put("coupon_id", coupon_id);
        map.put("recharge_amount", recharge_amount);
        map.put("address_id", address_id);
        map.put("type", type);

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // This call is typed Response<NewPayOrderBean>, so data arrives already parsed and needs
        // no Gson round trip.
        RetrofitUtil.setService().getFreeOilCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewPayOrderBean>>() {


                    @Override
                    public void onCompleted() {

                    }

                    // Failures of the order request show nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<NewPayOrderBean> response) {
                        if (response.isSuccess() && response.data != null) {
                            // order_id goes to the view first. The payment step is keyed by
                            // order_sn, a separate field of the same reply.
                            getView().setData(response.data.order_id);
                            payValueAndKey(response.data.order_sn, typeName);
                        } else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * A second key and value are fetched and stored under the same two keys before payMoney runs.
     * payMoney is reached only after they are saved.
     */
    public void payValueAndKey(String order_sn, String type) {
        RetrofitUtil.setService().getNeedValue()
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
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            payMoney(order_sn, type);
                        } else {
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    private void payMoney(String order_sn, String type) {
        // The body is {"order_sn": order_sn, "type": type}, and the same type string then chooses
        // how the reply is parsed.
        Map map = new HashMap();
        map.put("order_sn", order_sn);
        map.put("type", type);

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.setService().payMoney(body)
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
                        String s = new Gson().toJson(response);
                        // Only the exact string "alipay" gives an AlipayBean; any other value is
                        // parsed as WechatPayBean. The reply's code is not checked first, so the
                        // bean is built from every reply.
                        if (type.equals("alipay")) {
                            AlipayBean alipayBen = new Gson().fromJson(s, AlipayBean.class);
                            getView().setAipay(alipayBen);
                        } else  {
                            WechatPayBean wechatPayBean = new Gson().fromJson(s, WechatPayBean.class);
                            getView().setWexi(wechatPayBean);
                        }


                    }
                });
    }

    /**
     * 判断是否可以买该卡
     *
     * @param recharge_id
     */

    public void checkTrap(int recharge_id) {
        // recharge_id + "" turns the int into its decimal string; for example, 12 becomes "12".
        RetrofitUtil.setService().checkTrap(recharge_id + "")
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
                        Log.i("我真的没钱了",new Gson().toJson(response));
                      // Gson reads a JSON true or false into an Object field as a Boolean, and
                      // that value goes to the view.
                      getView().chooseData((Boolean) response.data);
                    }
                });
    }

    /**
     * The claimed card's order, to be paid by LianLian: the reply, with the pay page, goes to the
     * view as JSON.
     */
    public void getFreeCard(String recharge_id, String address_id, String coupon_id, String amount) {
        // Besides the four arguments, the request always sends the fixed pay-type string and "1".
        RetrofitUtil.setService().setFreeOilCard(recharge_id, address_id, coupon_id, "lianlian", amount, "1")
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
                        if (response.code == 0) {
                            // On code 0 the view gets the whole reply as JSON. Other codes show
                            // the message without touching the token.
                            getView().getFreeCard(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * Hands LianLian's answer on to the server; the screen does not wait for its reply.
     */
    public void setData(RequestBody body) {
        // There is no observeOn here, so the callbacks, all of them empty, run off the main
        // thread. The view is never called.
        RetrofitUtil.setService().setData(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {

                    }
                });
    }

}
