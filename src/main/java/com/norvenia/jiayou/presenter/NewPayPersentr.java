/*
 * Runs the order and payment steps of the NewsPayActivity screen. Each method sends one request
 * through RetrofitUtil's service on the io scheduler and gives the reply to the view on the main
 * thread; a network error or a non-zero code shows a toast and calls failed(). Oil, mobile and
 * shop orders form a chain: a key/value pair is fetched and saved in preferences, the order is
 * created and its id goes to the view, then payValueAndKey fetches a fresh pair and payMoney gets
 * the payment parameters, decoded as an Alipay or WeChat bean. The lianlian route instead hands
 * back the raw reply as JSON. Several handlers clear the saved token on code 403.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.AlipayBean;
import com.norvenia.jiayou.bean.MoreNewsOrderDetailBean;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.PayTypeBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ShopOrderDetailBean;
import com.norvenia.jiayou.bean.WechatPayBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.NewsPayActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPayPersentr extends BasePresenter<NewsPayActivity> {

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param type
     */
    public void getDetOrder(String orderId, String type) {
        // The request runs on the io scheduler, and observeOn moves every callback below to the
        // main thread, where the view is called.
        RetrofitUtil.setService().getDetOrder(orderId, type)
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
                        if (objectResponse.code==0){
                            // data is untyped in Response<Object>, so the whole reply is written
                            // back to JSON and read into MoreNewsOrderDetailBean; type is passed
                            // to setNewsData unchanged.
                            String value = new Gson().toJson(objectResponse);
                            MoreNewsOrderDetailBean moreNewsOrderDetailBean = new Gson().fromJson(value, MoreNewsOrderDetailBean.class);
                            getView().setNewsData(moreNewsOrderDetailBean,type);
                        }else {
                            // A 403 clears both the saved token and open_code before the message
                            // is shown; any other non-zero code keeps them.
                            if (objectResponse.code==403) {
                                SharedPreferencesUtil.put("token", "");
                                SharedPreferencesUtil.put("open_code", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }

    /**
     * 非油卡充值
     * [rechargeId, couponId, rechargeAmount, userOilcardId, payType]
     */
    private void getPhoneOrder(String rechargeId,String couponId,String rechargeAmount,String userOilcardId,String payType) {
        // userOilcardId is sent under the key mobile, so here it carries the phone number; payType
        // is not sent and is only used after the order exists.
        Map<String,String> map = new HashMap<>();
        map.put("recharge_id",rechargeId);
        map.put("coupon_id",couponId);
        map.put("recharge_amount",rechargeAmount);
        map.put("mobile",userOilcardId);
        // Gson leaves null map values out by default, so a null couponId, for example, is missing
        // from the body rather than sent as null.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        RetrofitUtil.setService().getMobileOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewPayOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<NewPayOrderBean> newPayOrderBeanResponse) {
                        if (newPayOrderBeanResponse.code==0){
                            // The order id goes to the view before payment starts; order_sn, not
                            // order_id, then drives the payment chain through payValueAndKey.
                            getView().setOrderid(newPayOrderBeanResponse.data.order_id);
                            payValueAndKey(newPayOrderBeanResponse.data.order_sn,payType);
                        }else {
                            ToastUtils.showShort(newPayOrderBeanResponse.msg);
                            getView().failed();
                            // Unlike getDetOrder, only the token is cleared here, and only after
                            // failed() has already been called.
                            if (newPayOrderBeanResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }
    /**
     * setRecharge and getOrder create a new order through lianlian with existing false, so the
     * reply goes to setRecharge; setPayOrder and payYinOrder pay an existing order with existing
     * true, so it goes to setOrderDataOrderPay.
     */
    public void setRecharge(String rechargeId,String couponId,String payType,String amount,String oilCardId,String mobile) {
        lianlian(RetrofitUtil.setService().setRecharge(rechargeId,couponId,payType,amount,oilCardId,mobile),false);
    }
    public void getOrder(String addressId,String goodsId,String payType,String skuId,String goodsNum) {
        lianlian(RetrofitUtil.setService().getOrder(addressId,goodsId,payType,skuId,goodsNum),false);
    }
    public void setPayOrder(String order_id,String payType,String channel) {
        lianlian(RetrofitUtil.setService().getOrderPayOrder(order_id,payType,channel),true);
    }
    public void payYinOrder(String order_sn,String type) {
        lianlian(RetrofitUtil.setService().paySetOrder(order_sn,type),true);
    }
    /**
     * LianLian's order (new, or an existing one to pay): the reply, with the pay page, goes to the
     * view as JSON.
     */
    private void lianlian(rx.Observable<Response<Object>> call,final boolean existing) {
        // No 403 handling on this route: a non-zero code only shows msg and calls failed(), and
        // the token is kept.
        call.subscribeOn(Schedulers.io())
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
                        if (objectResponse.code==0){
                            // The entire reply, code and msg included, is serialized, so the view
                            // gets a JSON string to parse itself rather than a bean.
                            String value = new Gson().toJson(objectResponse);
                            if (existing){
                                getView().setOrderDataOrderPay(value);
                            }else {
                                getView().setRecharge(value);
                            }
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     * Hands LianLian's answer on to the server; the screen does not wait for its reply.
     */
    public void setData(RequestBody body) {
        // There is no observeOn, so these callbacks run off the main thread; all three are empty,
        // so a failed request shows no toast and calls nothing on the view.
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
                    public void onNext(Response<Object> objectResponse) {

                    }
                });
    }
    /**
     * 获取订单信息
     * [rechargeId, couponId, rechargeAmount, userOilcardId, payType]
     */
    public void getNewOrder(String rechargeId,String couponId,String rechargeAmount,String userOilcardId,String payType) {

        // Same body as getPhoneOrder, except that the card id is sent as user_oilcard_id and the
        // oil order endpoint is called; payType again stays local until payValueAndKey.
        Map<String,String> map = new HashMap<>();
        map.put("recharge_id",rechargeId);
        map.put("coupon_id",couponId);
        map.put("recharge_amount",rechargeAmount);
        map.put("user_oilcard_id",userOilcardId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        RetrofitUtil.setService().getOilOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewPayOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<NewPayOrderBean> newPayOrderBeanResponse) {
                        if (newPayOrderBeanResponse.code==0){
                            getView().setOrderid(newPayOrderBeanResponse.data.order_id);
                            payValueAndKey(newPayOrderBeanResponse.data.order_sn,payType);
                        }else {
                            ToastUtils.showShort(newPayOrderBeanResponse.msg);
                            getView().failed();
                            if (newPayOrderBeanResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }

    // num == 1 creates an oil card order, anything else a mobile order
    public void getValueAndKey(String rechargeId,String couponId,String rechargeAmount,String userOilcardId,int num,String payType){
        // First step of the oil and mobile chain: the key/value pair is saved in preferences
        // before the order request, because the order call is made only inside onNext after it is
        // stored.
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
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        String value = new Gson().toJson(objectResponse);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            // Example: num 1 with card id 55 calls getNewOrder, which posts
                            // user_oilcard_id 55; num 2 or 0 calls getPhoneOrder, which posts the
                            // same 55 as mobile.
                            if (num==1){
                                getNewOrder(rechargeId,couponId,rechargeAmount,userOilcardId,payType);
                            }else{
                                getPhoneOrder(rechargeId,couponId,rechargeAmount,userOilcardId,payType);
                            }
                        }else {
                            // A non-zero code stops the chain here, so no order is created and no
                            // payment starts.
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     * Shop version of getValueAndKey: once the pair is stored, the five goods fields become the
     * JSON body for getShopOrder, while payType is kept for the later payment step.
     */
    public void getShopValueAndKey(String address_id,String coupon_id,String goods_id,String sku_id,String goods_num,String payType){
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
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        String value = new Gson().toJson(objectResponse);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            Map<String,String> map = new HashMap<>();
                            map.put("address_id",address_id);
                            map.put("coupon_id",coupon_id);
                            map.put("goods_id",goods_id);
                            map.put("sku_id",sku_id);
                            map.put("goods_num",goods_num);
                            String json = new Gson().toJson(map);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
                            getShopOrder(body,payType);
                        }else {
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     * 获取普通订单信息
     * [body, payType]
     */
    private void getShopOrder(RequestBody body,String payType) {
        RetrofitUtil.setService().getNewShopOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NewPayOrderBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<NewPayOrderBean> objectResponse) {
                        if (objectResponse.code==0){
                            // Shop orders report their id through setShopOrdrId, not setOrderid;
                            // order_sn then starts payment as in the recharge chains.
                            getView().setShopOrdrId(objectResponse.data.order_id);
                            payValueAndKey(objectResponse.data.order_sn,payType);
                        }else {
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                                SharedPreferencesUtil.put("open_code", "");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     *获取不同类型的支付方式
     */
    public void getPayType() {
        RetrofitUtil.setService().getPayType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // onError is empty, so a network failure leaves the pay type list unset, with
                    // no toast and no failed() call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        // Success needs both isSuccess() and non-null data; a reply that passes
                        // isSuccess() but has no data takes the error branch and shows msg.
                        if (objectResponse.isSuccess()&&objectResponse.data!=null)
                        {
                            String value = new Gson().toJson(objectResponse);
                            PayTypeBean payTypeBean = new Gson().fromJson(value, PayTypeBean.class);
                            getView().setPayType(payTypeBean);
                        }else {
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    public void getOrderDetail(String orderId) {
        // Integer.parseInt runs on the calling thread before the request is built, so a null or
        // non-numeric orderId throws NumberFormatException to the caller instead of reaching
        // onError.
        RetrofitUtil.setService().getShopDetai(Integer.parseInt(orderId))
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
                        // This handler has no 403 check, so the token is kept whatever the failure
                        // code.
                        if (objectResponse.code==0){
                            String value = new Gson().toJson(objectResponse);
                            ShopOrderDetailBean shopOrderDetailBean = new Gson().fromJson(value, ShopOrderDetailBean.class);
                            getView().setAddressData(shopOrderDetailBean);
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     * Fetches the key/value pair again just before paying, so in the oil, mobile and shop chains
     * it is requested twice: once before the order is created and again here.
     */
    public void payValueAndKey(String orderSn,String type){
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
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        String value = new Gson().toJson(objectResponse);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(value, NewShuJuBean.class);
                        if (newShuJuBean.getCode()==0){
                            SharedPreferencesUtil.put("tokenKey",newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue",newShuJuBean.getData().getValue());
                            payMoney(orderSn,type);
                        }else {
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }
    /**
     * 付款
     * @param orderSn
     * @param type
     */
    private void payMoney(String orderSn, String type) {
        // type is both sent to the server and used below to pick the decoder; it must be non-null,
        // because equals is called on it.
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",orderSn);
        map.put("type",type);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),json);
        //支付接口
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
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> objectResponse) {
                        if (objectResponse.code==0){
                            String value = new Gson().toJson(objectResponse);
                            // Only the exact string alipay yields an AlipayBean; any other type,
                            // including alipay in other letter case, is decoded as WechatPayBean
                            // and goes to setWexi.
                            if (type.equals("alipay")){
                                AlipayBean alipayBean = new Gson().fromJson(value, AlipayBean.class);
                                getView().setAipay(alipayBean);
                            }else{
                                WechatPayBean wechatPayBean = new Gson().fromJson(value, WechatPayBean.class);
                                getView().setWexi(wechatPayBean);
                            }
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                            getView().failed();
                        }
                    }
                });
    }

}
