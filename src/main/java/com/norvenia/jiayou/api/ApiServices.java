/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service, where each method maps
 * one request to an rx Observable of a Response wrapper. Relative paths resolve against the
 * Retrofit base URL, except the payment callback, whose leading slash makes it resolve from the
 * host root. Older endpoints take a caller-built RequestBody or query parameters, while the block
 * after the v2 marker mostly sends form fields. Several v2 pairs post to the same path and differ
 * only in whether the result is typed as PayBean or left as Object, so callers choose the pair by
 * how they read the reply.
 */
package com.norvenia.jiayou.api;

import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime, and each call starts only when its Observable is
 * subscribed. Every FormUrlEncoded method must keep at least one Field parameter, or Retrofit
 * rejects the interface when it is created. Null String values passed to Query or Field parameters
 * are left out of the request, so optional ids such as coupon_id can be sent as null to omit them.
 * Int parameters are written with their decimal text. Some names are overloaded, such as
 * getShopList, getFreeOilCard and deletOrder, and those overloads hit different paths, so picking
 * the wrong overload targets a different endpoint.
 */
public interface ApiServices {
    //获取最新版本
    @GET("index/app/control.json")
    Observable<Response<Object>> checkUpdata();

    //发送验证码
    @POST("user/login/sendSms.json")
    Observable<Response<Object>> sendCode(@Body RequestBody body);

    //登录 验证码登录
    @POST("user/login/sms.json")
    Observable<Response<UserBean>> loginByCode(@Body RequestBody body);

    //登录 微信登录
    @POST("user/login/wechatLogin.json")
    Observable<Response<UserBean>> loginByWx(@Body RequestBody body);


    //登录 密码登录
    @POST("user/login/password.json")
    Observable<Response<UserBean>> loginByPassWord(@Body RequestBody body);

    //手机号登录
    @POST("user/login/mobile.json")
    Observable<Response<UserBean>> postInfo(@Body RequestBody body);

    //退出登录
    @GET("user/login/logout.json")
    Observable<Response<Object>> logout();

    //关于我们
    @POST("index/index/index.json")
    Observable<Response<Object>> getThings();

    //弹框
    @GET("index/app/dialog.json")
    Observable<Response<Object>> showDialog();

    //获取个人信息
    @GET("user/personal/info.json")
    Observable<Response<Object>> getPersonInfo();

    //发布问题
    @POST("index/user/question.json")
    Observable<Response<Object>> sendQuestion(@Body RequestBody body);

    //上传图片
    @POST("index/user/upload.json")
    Observable<Response<Object>> sendPhoto(@Body RequestBody body);

    //查询车辆
    @GET("index/car/list.json")
    Observable<Response<Object>> getCarList(@Query("page")int page,@Query("size")int size);

    //添加车辆
    @POST("index/car/add.json")
    Observable<Response<Object>> addCar(@Body RequestBody body);

    //编辑车辆
    @POST("index/car/edit.json")
    Observable<Response<Object>> editCar(@Body RequestBody body);

    //删除车辆
    @POST("index/car/delete.json")
    Observable<Response<Object>> deleteCarList(@Body RequestBody body);

    //支付列表
    @GET("index/index/payList.json")
    Observable<Response<Object>> getPayType();

    //支付
    @POST("index/pay/index.json")
    Observable<Response<Object>> payMoney(@Body RequestBody body);

    //获取需求
    @GET("index/index/request.json")
    Observable<Response<Object>> getNeedValue();

    //获取优惠券
    @GET("coupon/coupon/list.json")
    Observable<Response<Object>> getCoupon(@Query("page")int page, @Query("status")int status);

    //使用优惠券计算
    @POST("coupon/coupon/use.json")
    Observable<Response<Object>> queryCoupon(@Body RequestBody body);

    //获取车辆油价
    @GET("index/car/oilPrice.json")
    Observable<Response<Object>> getAllOilPrice(@Query("province")String province);

    //获取车辆违章
    @GET("index/car/breakRules.json")
    Observable<Response<Object>> searchCarBreak(@Query("car_id")String car_id);

    //获取车辆、违章  新
    @POST("v2/api/car/user")
    Observable<Response<Object>> queryWeizhang();

    //订单列表
    @GET("recharge/order/orderList.json")
    Observable<Response<Object>> getAllOrder(@Query("page") String page,@Query("status") String status,
                                          @Query("channel") String channel);

    //获取详情
    @GET("recharge/order/detail.json")
    Observable<Response<Object>> getDetOrder(@Query("order_id") String order_id,@Query("channel") String channel);

    //关闭充值订单
    @POST("recharge/order/close.json")
    Observable<Response<Object>> colseOrder(@Body RequestBody body);

    //删除充值订单
    @POST("recharge/order/delete.json")
    Observable<Response<Object>> deletOrder(@Body RequestBody body);

    //获取资讯列表
    @GET("article/article/list.json")
    Observable<Response<Object>> getNewZixun();

    //获取详情
    @GET("article/article/detail.json")
    Observable<Response<Object>> getDetail(@Query("id") String id);

    //获取直充列表
    @GET("recharge/recharge/mobile.json")
    Observable<Response<Object>> getChargeMeal();

    //获取包邮列表
    @GET("recharge/recharge/oilcard.json")
    Observable<Response<Object>> getNewTaocan();

    //获取省份
    @GET("index/address/city.json")
    Observable<Response<Object>> getAllProvice();

    //获取活动列表
    @GET("activity/activity/index.json")
    Observable<Response<Object>> getFuli();

    //获取详情
    @GET("recharge/recharge/detail.json")
    Observable<Response<Object>> getCzDetail(@Query("amount")String amount,@Query("month")String month);

    //获取类型详情
    @GET("recharge/recharge/oilcardCount.json")
    Observable<Response<Object>> getOilType(@Query("month")String month,@Query("amount")String amount);

    //获取卡充详情
    @GET("recharge/recharge/oilcardQb.json")
    Observable<Response<Object>> getYkZC();

    //获取话费充值详情
    @GET("recharge/recharge/mobileQb.json")
    Observable<Response<Object>> getChargeQb();

    //获取地址
    @GET("index/address/list.json")
    Observable<Response<Object>> getAddressList();

    //获取默认地址
    @GET("index/address/default.json")
    Observable<Response<Object>> getMoren();

    //编辑地址
    @POST("index/address/edit.json")
    Observable<Response<Object>> editAddress(@Body RequestBody body);


    //删除地址
    @POST("index/address/delete.json")
    Observable<Response<Object>> deletAddress(@Body RequestBody body);

    //添加地址
    @POST("index/address/add.json")
    Observable<Response> addAdress(@Body RequestBody body);

    //加油卡列表
    @GET("user/oilcard/list.json")
    Observable<Response<Object>> getOilCard();

    //删除油卡列表
    @POST("user/oilcard/delete.json")
    Observable<Response<Object>> deletOilCard(@Body RequestBody body);

    //添加加油卡
    @POST("user/oilcard/add.json")
    Observable<Response<Object>> addOilCard(@Body RequestBody body);

    //获取信息列表
    @GET("index/user/message.json")
    Observable<Response<Object>> getMessageCenter(@Query("type") int type,@Query("page") int page);

    //消息详情
    @GET("index/user/readMessage.json")
    Observable<Response<Object>> getMessage(@Query("id") String id);


    //获取商城首页
    @GET("v2/api/home/nav")
    Observable<Response<Object>> getHome();

    //获取商城首页列表
    @GET("shop/goods/goodsHome.json")
    Observable<Response<Object>> getHomeShop(@Query("page") int page);

    //获取商城精选
    @GET("shop/goods/goodsHot.json")
    Observable<Response<Object>> getJinxuan();

    //根据分类获取商品
    @GET("shop/goods/list.json")
    Observable<Response<Object>> getShopList(@Query("goods_category_id") int goods_category_id, @Query("page") int page,
                                             @Query("sort") String sort, @Query("way") String way);

    //新的分类 及首页
    @GET("shop/goods/goodsIndex.json")
    Observable<Response<Object>> getNewShopList(@Query("page") int page, @Query("goods_category_id") String goods_category_id);

    //获取商城分类
    @GET("shop/goods/goodsCategory.json")
    Observable<Response<Object>> getShopType();

    //搜索商品
    @GET("shop/goods/search.json")
    Observable<Response<Object>> searchGoods(@Query("page") int page, @Query("search") String search,
                                             @Query("sort") String sort, @Query("way") String way);

    //购买
    @POST("shop/order/buy.json")
    Observable<Response<NewPayOrderBean>> getNewShopOrder(@Body RequestBody body);

    //绑定手机号码
    @POST("user/login/bindMobile.json")
    Observable<Response<UserBean>> newBindMobile(@Body RequestBody body);

    //商品详情
    @GET("shop/goods/detail.json")
    Observable<Response<Object>> getMarketDetail(@Query("goods_id") int goods_id);

    //订单列表
    @GET("shop/order/list.json")
    Observable<Response<Object>> getShopList(@Query("status") String status,@Query("page") int page);

    //订单详情
    @GET("shop/order/detail.json")
    Observable<Response<Object>> getShopDetai(@Query("order_id") int order_id);

    //取消订单
    @POST("shop/order/close.json")
    Observable<Response<Object>> getOrderCancel(@Body RequestBody body);

    //确认收货
    @POST("shop/order/finish.json")
    Observable<Response<Object>> finshShopOrder(@Body RequestBody body);

    //删除订单
    @POST("shop/order/delete.json")
    Observable<Response<Object>> deletShopOrder(@Body RequestBody body);

    //直充加油卡支付   新直充金额充值
    @POST("recharge/order/mobile.json")
    Observable<Response<NewPayOrderBean>> getMobileOrder(@Body RequestBody body);

    //油卡下单  新的油卡充值
    @POST("recharge/order/oilcard.json")
    Observable<Response<NewPayOrderBean>> getOilOrder(@Body RequestBody body);

    //包邮油卡充值
    @POST("recharge/order/getOilCard.json")
    Observable<Response<NewPayOrderBean>> getFreeOilCard(@Body RequestBody body);

    //finds列表
    @POST("v2/api/news/list")
    Observable<Response<Object>> getFind();

    //获取banner
    @GET("advs/index/index.json")
    Observable<Response<Object>> getBanner(@Query("location") String location);

    //新的banner及公告
    @GET("v2/api/home/index")
    Observable<Response<Object>> getBannerAndNotice();

    //活动弹框
    @GET("v2/api/home/dialog")
    Observable<Response<Object>> getDialog();

    //中奖记录
    @POST("v2/api/qm/prize")
    Observable<Response<Object>> queryRecord();

    //检测是否有幸运大转盘机会
    @GET("recharge/recharge/checkTrap.json")
    Observable<Response<Object>> checkTrap(@Query("id") String id);

    //获取订单信息
    @FormUrlEncoded
    @POST("v2/api/oil/recharge/pay")
    Observable<Response<PayBean>> getPayOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type, @Field("channel") String channel);

    //获取订单信息
    @FormUrlEncoded
    @POST("v2/api/oil/recharge/pay")
    Observable<Response<Object>> getOrderPayOrder(@Field("order_id") String order_id,@Field("pay_type") String pay_type,@Field("channel") String channel);


    /*********************************v2***************************************/

    //微信登录
    @FormUrlEncoded
    @POST("v2/api/user/wxRegister")
    Observable<Response<UserBean>> wxLogin(@Field("access_token")String access_token, @Field("openid")String openid);

    //注册
    @FormUrlEncoded
    @POST("v2/api/user/register")
    Observable<Response<UserBean>> register(@Field("mobile")String mobile, @Field("sms_code")String sms_code, @Field("password")String password);

    //绑定手机
    @FormUrlEncoded
    @POST("v2/api/user/changeMobile")
    Observable<Response<Object>> bindMobile(@Field("mobile")String mobile, @Field("sms_code")String sms_code, @Field("password")String password, @Field("openid")String openid);

    //绑定微信
    @POST("user/personal/bindWechat.json")
    Observable<Response<UserBean>> bind(@Body RequestBody requestBody);

    //解绑微信
    @GET("user/personal/unbindWechat.json")
    Observable<Response<Object>> unbind();

    //修改密码
    @FormUrlEncoded
    @POST("v2/api/user/changePassword")
    Observable<Response<Object>> changePwd(@Field("mobile")String mobile, @Field("password")String password, @Field("sms_code")String sms_code);

    //意见反馈
    @FormUrlEncoded
    @POST("v2/api/user/feedback")
    Observable<Response<Object>> feeBack(@Field("title")String title, @Field("content")String content, @Field("mobile")String mobile);

    //确认收货
    @FormUrlEncoded
    @POST("v2/api/shop/finish")
    Observable<Response<Object>> shouhuo(@Field("order_id")int order_id);

    //取消
    @FormUrlEncoded
    @POST("v2/api/shop/close")
    Observable<Response<Object>> deletOrder(@Field("order_id")int order_id);

    //订单列表
    @FormUrlEncoded
    @POST("v2/api/shop/orderList")
    Observable<Response<Object>> getOrderList(@Field("status")String status, @Field("page")int page, @Field("limit")int limit);

    //商城首页分类拿去
    @POST("v2/api/shop/nav")
    Observable<Response<Object>> getType();

    //获取快充信息
    @FormUrlEncoded
    @POST("v2/api/recharge/express")
    Observable<Response<Object>> getRecharge(@Field("recharge_id")String recharge_id, @Field("amount")String amount);

    //获取推荐
    @FormUrlEncoded
    @POST("v2/api/shop/selected")
    Observable<Response<Object>> getSomeShop(@Field("type")int type);

    //关闭充值订单
    @FormUrlEncoded
    @POST("v2/api/recharge/close")
    Observable<Response<Object>> deltOrder(@Field("order_id")int order_id, @Field("channel")String channel, @Field("type")String type);

    //包邮油卡充值
    @FormUrlEncoded
    @POST("v2/api/recharge/getOilCard")
    Observable<Response<Object>> setFreeOilCard(@Field("recharge_id") String recharge_id, @Field("address_id") String address_id,
                                                @Field("coupon_id") String coupon_id, @Field("pay_type") String pay_type,
                                                @Field("amount") String amount, @Field("type") String type);

    //包邮油卡充值
    @FormUrlEncoded
    @POST("v2/api/recharge/getOilCard")
    Observable<Response<PayBean>> getFreeOilCard(@Field("recharge_id") String recharge_id, @Field("address_id") String address_id,
                                                 @Field("coupon_id") String coupon_id, @Field("pay_type") String pay_type,
                                                 @Field("amount") String amount, @Field("type") String type);


    //获取油价
    @FormUrlEncoded
    @POST("v2/api/new/oilPrice")
    Observable<Response<Object>> getOilPrice(@Field("province") String province);

    //获取油卡次数金额 （直充）
    @GET("v2/api/mobile/meal")
    Observable<Response<Object>> getMobileMeal();

    //获取优惠卡充值
    @GET("v2/api/mobile/meals")
    Observable<Response<Object>> getMobileMeals();

    //违章查询
    @FormUrlEncoded
    @POST("v2/api/car/lawbreaking")
    Observable<Response<Object>> lawbreaking(@Field("plate_number") String plate_number, @Field("car_model") String car_model,
                                             @Field("vin") String vin, @Field("engine_number") String engine_number);

    //添加车辆
    @FormUrlEncoded
    @POST("v2/api/car/add")
    Observable<Response<Object>> bindCar(@Field("plate_number") String plate_number, @Field("car_model") String car_model,
                                         @Field("vin") String vin, @Field("engine_number") String engine_number);


    //支付选择
    @FormUrlEncoded
    @POST("v2/api/shop/orderPay")
    Observable<Response<PayBean>> payOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type);

    /**
     * Posts the same two form fields to the same orderPay path as payOrder just above, but types
     * the reply data as Object instead of PayBean. A caller that needs the raw shape of the reply,
     * rather than the fields PayBean declares, uses this method. Both methods send one request per
     * subscription, so subscribing to both for one order pays twice.
     */
    @FormUrlEncoded
    @POST("v2/api/shop/orderPay")
    Observable<Response<Object>> paySetOrder(@Field("order_id") String order_id, @Field("pay_type") String pay_type);

    //获取订单详情
    @FormUrlEncoded
    @POST("v2/api/shop/orderDetail")
    Observable<Response<Object>> getOrderDetail(@Field("order_id") int orderId);


    //创建订单
    @FormUrlEncoded
    @POST("v2/api/shop/createOrder")
    Observable<Response<PayBean>> setOrder(@Field("address_id") String address_id, @Field("goods_id") String goods_id,
                                           @Field("pay_type") String pay_type, @Field("sku_id") String sku_id, @Field("goods_num") String goods_num);

    //创建订单
    @FormUrlEncoded
    @POST("v2/api/shop/createOrder")
    Observable<Response<Object>> getOrder(@Field("address_id") String address_id, @Field("goods_id") String goods_id,
                                          @Field("pay_type") String pay_type, @Field("sku_id") String sku_id, @Field("goods_num") String goods_num);

    //提交订单
    @FormUrlEncoded
    @POST("v2/api/oil/oilOrder")
    Observable<Response<PayBean>> newRecharge(@Field("recharge_id") String recharge_id,  @Field("coupon_id") String coupon_id,
                                         @Field("pay_type") String pay_type, @Field("amount") String amount,
                                         @Field("oil_card_id") String oil_card_id, @Field("mobile") String mobile);


    //提交订单
    @FormUrlEncoded
    @POST("v2/api/oil/oilOrder")
    Observable<Response<Object>> setRecharge(@Field("recharge_id") String recharge_id,  @Field("coupon_id") String coupon_id,
                                             @Field("pay_type") String pay_type, @Field("amount") String amount,
                                             @Field("oil_card_id") String oil_card_id, @Field("mobile") String mobile);

    //支付回调
    @Headers("Content-Type: application/json")
    @POST("/api/payment/return/lianlian")
    Observable<Response<Object>> setData(@Body RequestBody body);
}
