/*
 * Declares the app's HTTP endpoints as a Retrofit interface, one relative path per method, and
 * Retrofit builds the request from the annotations when the returned RxJava Observable is
 * subscribed. Every call wraps its payload in Response, typed per endpoint or left as Object for
 * the caller to read. Form-encoded POSTs send @Field values as the body. GET and DELETE calls
 * carry @Query or @Path values in the URL, and one multipart call uploads a file part.
 */
package com.norvenia.jiayou.api;

import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.HomeBean;
import com.norvenia.jiayou.bean.NoticeListBean;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.QuestionListBean;
import com.norvenia.jiayou.bean.RechargeBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.UserBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL of the instance
 * that creates this interface.
 */
public interface ApiService {
    @GET("api/home")
    Observable<Response<HomeBean>> home();

    @GET("api/app/control")
    Observable<Response<Object>> getUpdata(@Query("app_version") String version, @Query("app_channel") String app_channel);

    @GET("api/faxian")
    Observable<Response<Object>> getFaxian();

    /**
     * Both sms_code and password are declared; Retrofit leaves out a form field whose value is
     * null, so a caller can send only the credential it has.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Response<UserBean>> login(@Field("mobile") String mobile,
                                         @Field("sms_code") String sms_code,
                                         @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/register")
    Observable<Response<UserBean>> register(@Field("mobile") String mobile,
                                            @Field("sms_code") String sms_code,
                                            @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/change_password")
    Observable<Response<Object>> setPassword(@Field("password") String password,
                                             @Field("old_password") String old_password);

    @FormUrlEncoded
    @POST("api/user/change_mobile")
    Observable<Response<Object>> changeMobile(@Field("mobile") String mobile,
                                              @Field("sms_code") String sms_code);

    /**
     * Same method and path as orderList, told apart only by the extra orderId query parameter.
     */
    @GET("api/order")
    Observable<Response<Object>> delet(@Query("status") int status,
                                       @Query("orderId") String orderId);

    @GET("api/mobile_order")
    Observable<Response<Object>> deletPhone(@Query("status") int status,
                                            @Query("orderId") String orderId);

    @Multipart
    @POST("api/upload")
    Observable<Response<Object>> upload(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<Response<Object>> feedback(@Field("title") String title,
                                          @Field("content") String content,
                                          @Field("images") List<String> images);

    @GET("api/order_detail")
    Observable<Response<Object>> getOrderDetail(@Query("order_id") String order_id);

    @GET("api/mobile_order_detail")
    Observable<Response<Object>> getMobileDetail(@Query("order_id") String order_id);

    @GET("api/user/detail")
    Observable<Response<UserBean>> userDetail();

    /**
     * The Java parameter coupon is sent under the query name yk_recharge; user_amount goes out as
     * the float's string form, so 100f becomes 100.0.
     */
    @GET("api/user/coupon")
    Observable<Response<CouponsBean>> coupon(@Query("recharge_id") String recharge_id,
                                             @Query("user_amount") float user_amount, @Query("yk_recharge") String coupon);

    @GET("api/recharge")
    Observable<Response<RechargeBean>> rechargeList();

    @GET("api/notice/recharge")
    Observable<Response<NoticeListBean>> notice();

    /**
     * amount is a float here but a String in getCharge. The oil-card form sends 50.0 for 50f,
     * while the mobile form sends whatever text the caller passes.
     */
    @FormUrlEncoded
    @POST("api/recharge")
    Observable<Response<PayBean>> recharge(@Field("oil_card_id") String oil_card_id,
                                           @Field("amount") float amount,
                                           @Field("recharge_id") String recharge_id,
                                           @Field("use_coupon_id") String use_coupon_id,
                                           @Field("payment_method") String payment_method);

    @FormUrlEncoded
    @POST("api/mobile_recharge")
    Observable<Response<PayBean>> getCharge(@Field("mobile") String mobile,
                                            @Field("amount") String amount,
                                            @Field("recharge_id") String recharge_id,
                                            @Field("use_coupon_id") String use_coupon_id,
                                            @Field("payment_method") String payment_method);

    @GET("api/order")
    Observable<Response<Object>> orderList(@Query("status") int status);

    @GET("api/mobile_order")
    Observable<Response<Object>> getPhone(@Query("status") int status);

    @GET("api/mobile_recharge")
    Observable<Response<Object>> getTaoCan();

    /**
     * Pays an order that already exists: id is URL-encoded into the path, and only the payment
     * method goes in the body.
     */
    @FormUrlEncoded
    @POST("api/recharge_order/{id}/pay")
    Observable<Response<PayBean>> payCont(@Path("id") String id,
                                          @Field("payment_method") String payment_method);

    @FormUrlEncoded
    @POST("api/mobile_recharge_order/{id}/pay")
    Observable<Response<PayBean>> payTell(@Path("id") String id,
                                          @Field("payment_method") String payment_method);

    @GET("api/qa")
    Observable<Response<QuestionListBean>> question();

    @GET("api/qa/{id}")
    Observable<Response<QuestionListBean>> questionInfo(@Path("id") String id);

    @FormUrlEncoded
    @POST("api/send_sms")
    Observable<Response<Object>> sendSms(@Field("mobile") String mobile,
                                         @Field("type") String type);

    /**
     * The Java parameter pin is sent under the form name code.
     */
    @FormUrlEncoded
    @POST("api/user/oil_card")
    Observable<Response<OilCardBean>> addOilCard(@Field("card_no") String card_no,
                                                 @Field("type") int type,
                                                 @Field("name") String name,
                                                 @Field("mobile") String mobile,
                                                 @Field("code") String pin);

    @DELETE("api/user/oil_card/{id}")
    Observable<Response<Object>> deleteCard(@Path("id") String id);

    /**
     * Not form-encoded, so this POST carries no fields; the card id travels only in the path.
     */
    @POST("api/user/oil_card/{id}/set_default")
    Observable<Response<Object>> defaultCard(@Path("id") String id);


}
