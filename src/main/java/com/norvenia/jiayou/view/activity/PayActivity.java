/*
 * Takes payment for an order or recharge that an earlier screen prepared. onCreate reads the int
 * "typeName" extra to pick a mode, fills the summary labels and keeps the ids that mode needs,
 * then initPay wires the WeChat and Alipay rows to the matching PayPresenter request. A PayBean
 * reply through update or a setData variant starts the WeChat SDK or an Alipay task on a worker
 * thread. The Alipay result reaches mHandler on the main thread, and a String EventBus event takes
 * a similar route; both wait three seconds, then open an order detail screen chosen by type, or
 * just finish when order_id is null.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OrderInfoBean;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.PayInfoBean;
import com.norvenia.jiayou.presenter.PayPresenter;
import com.norvenia.jiayou.util.IsInstallWeChatOrAliPay;
import com.norvenia.jiayou.util.PayResult;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.interfs.PayView;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the PayView for its presenter; the int field type set in onCreate decides which request
 * a tap sends and which screen follows payment.
 */
public class PayActivity extends BaseActivity implements PayView {
    @BindView(R.id.ll_wechat_pay)
    LinearLayout wechatView;
    @BindView(R.id.ll_ali_pay)
    LinearLayout alipayView;
    @BindView(R.id.tv_content_one)
    TextView rechargeTypeView;
    @BindView(R.id.tv_content_two)
    TextView totalMoneyView;
    @BindView(R.id.tv_content_three)
    TextView couponView;
    @BindView(R.id.tv_content_four)
    TextView payMonyView;
    @BindView(R.id.tv_choose_pay_way)
    TextView payWayMoneyView;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_oil)
    TextView tvOil;
    /**
     * Message.what tag that marks an Alipay result posted from the payment thread to mHandler.
     */
    private final static int SDK_PAY_FLAG = 1;
    String addressId;

    private String recharge_id;
    private String coupon_id;
    private String oil_card_id;//油卡ID
    private String mobile;//用户手机号
    private String amount;           //订单金额

    private String order_no;
    private String shopId;
    private String sku_id;
    private String number;
    /**
     * order_id comes from the server's PayBean and, when non-null, must hold a decimal int because
     * each exit route calls Integer.parseInt on it; channelType is only filled and used in mode 5.
     */
    private String channelType, order_id;
    private String oil_type;
    private PayPresenter payPresenter;
    /**
     * Mode from the "typeName" extra, 0 when absent: 1, 2, 5 and 100 have their own branches, and
     * every other value, 0 included, takes the recharge branch.
     */
    int type;
    private OrderInfoBean orderInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_pay);
        ButterKnife.bind(this);
        // Registers for the String events handled by Event; onDestroy unregisters, so the
        // subscription lasts as long as the activity.
        EventBus.getDefault().register(this);
        payPresenter = new PayPresenter();
        // attachView lets the presenter reach this activity as its PayView.
        payPresenter.attachView(this);
        // This local "type" string shadows the int field; only the final else branch uses it, as
        // the label text.
        String type = getIntent().getStringExtra("type");
        this.type = getIntent().getIntExtra("typeName", 0);
        this.oil_type = getIntent().getStringExtra("oil_type");
        // Mode 1 keeps the address, shop, SKU and quantity that setOrder needs; the payable label
        // repeats the total and no coupon applies.
        if (this.type == 1) {
            tvOne.setText("商品订单");
            addressId = getIntent().getStringExtra("addressId");
            shopId = getIntent().getStringExtra("shopId");
            sku_id = getIntent().getStringExtra("sku_id");
            number = getIntent().getStringExtra("number");
            String name = getIntent().getStringExtra("name");
            String total = getIntent().getStringExtra("total");
            rechargeTypeView.setText(name);
            totalMoneyView.setText(total);
            couponView.setText("暂无可用优惠券");
            payMonyView.setText(total);
        } else if (this.type == 2) {
            tvOne.setText("商品订单");
            number = getIntent().getStringExtra("number");
            String name = getIntent().getStringExtra("name");
            String total = getIntent().getStringExtra("total");
            order_no = getIntent().getStringExtra("order_no");
            rechargeTypeView.setText(name);
            totalMoneyView.setText(total);
            couponView.setText("暂无可用优惠券");
            payMonyView.setText(total);
        } else if (this.type == 5) {
            tvOne.setText("商品订单");
            channelType = getIntent().getStringExtra("channelType");
            number = getIntent().getStringExtra("number");
            String name = getIntent().getStringExtra("name");
            String total = getIntent().getStringExtra("total");
            String payMount = getIntent().getStringExtra("payMount");
            order_no = getIntent().getStringExtra("order_no");
            rechargeTypeView.setText(name);
            totalMoneyView.setText(total);
            couponView.setText("暂无可用优惠券");
            payMonyView.setText(payMount);
        } else if (this.type == 100) {
            int couponAmounts = getIntent().getIntExtra("couponAmounts", 0);
            String name = getIntent().getStringExtra("type");
            String discountMoney = getIntent().getStringExtra("discountMoney");
            String realPay = getIntent().getStringExtra("realPay");
            amount = getIntent().getStringExtra("amount");
            recharge_id = getIntent().getStringExtra("recharge_id");
            coupon_id = getIntent().getStringExtra("coupon_id");
            addressId = getIntent().getStringExtra("address_id");
            this.rechargeTypeView.setText(name);
            this.totalMoneyView.setText(discountMoney + "");
            // -1 marks no coupon; any other value is shown negated as a discount, e.g. 15 becomes
            // "-15".
            this.couponView.setText(couponAmounts != -1 ? "-" + couponAmounts : "暂无可用优惠券");
            this.payMonyView.setText(realPay + "");

        } else {
            // The default branch, a missing typeName included, gathers the recharge and coupon
            // ids, oil card and mobile for newRecharge.
            amount = getIntent().getStringExtra("amount");
            recharge_id = getIntent().getStringExtra("recharge_id");
            oil_card_id = getIntent().getStringExtra("oil_card_id");
            coupon_id = getIntent().getStringExtra("coupon_id");
            int couponAmounts = getIntent().getIntExtra("couponAmounts", 0);
            mobile = getIntent().getStringExtra("mobile");
            String realPay = getIntent().getStringExtra("realPay");
            rechargeTypeView.setText(type);
            // Both the total and the payable labels show realPay in this mode.
            totalMoneyView.setText(realPay + "");
            couponView.setText(couponAmounts != -1 ? "-" + couponAmounts : "暂无可用优惠券");
            payMonyView.setText(realPay + "");
        }
        getIntent().getIntExtra("wxType", 0);
        // The oil note appears only when the trimmed label exactly equals this package name, so
        // any change to that text upstream hides it.
        if (rechargeTypeView.getText().toString().trim().equals("1个月加油套餐")) {
            tvOil.setVisibility(View.VISIBLE);
        } else {
            tvOil.setVisibility(View.GONE);
        }

        // Click handlers are attached last, after every mode field they read has been set.
        initPay();
    }

    private void initPay() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // sends one request, not two.
        RxView.clicks(wechatView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The request goes out only if WeChat is installed; otherwise a toast is shown and
                // nothing is sent.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(PayActivity.this)) {
                    if (type == 1) {
                        // "weixin_app" is the same payment_method value that update tests,
                        // case-insensitively, to choose the WeChat route.
                        payPresenter.setOrder(addressId, shopId, "weixin_app", sku_id, number);
                    } else if (type == 5) {
                        payPresenter.getPayOrder(order_no, "weixin_app", channelType);
                    } else if (type == 2) {
                        payPresenter.payOrder(order_no, "weixin_app");
                    } else if (type == 100) {
                        payPresenter.getFreeOilCard(recharge_id, addressId, coupon_id, "weixin_app", amount);
                    } else {
                        payPresenter.newRecharge(recharge_id, coupon_id, "weixin_app", amount, oil_card_id, mobile);
                    }

                } else {
                    ToastUtils.showShort("你还没安装微信");
                }
            }
        });
        // Same dispatch as the WeChat row, with "alipay" as the method and an Alipay install
        // check.
        RxView.clicks(alipayView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (IsInstallWeChatOrAliPay.checkAliPayInstalled(PayActivity.this)) {
                    if (type == 1) {
                        payPresenter.setOrder(addressId, shopId, "alipay", sku_id, number);
                    } else if (type == 5) {
                        payPresenter.getPayOrder(order_no, "alipay", channelType);
                    } else if (type == 2) {
                        payPresenter.payOrder(order_no, "alipay");
                    } else if (type == 100) {
                        payPresenter.getFreeOilCard(recharge_id, addressId, coupon_id, "alipay", amount);
                    } else {
                        payPresenter.newRecharge(recharge_id, coupon_id, "alipay", amount, oil_card_id, mobile);
                    }
                } else {
                    ToastUtils.showShort("你还没安装支付宝");
                }
            }
        });
    }

    /**
     * Stores order_id first so the post-payment routes can read it, then launches the SDK named by
     * payment_method; a null bean or an unknown method does nothing.
     */
    @Override
    public void update(PayBean bean) {

        if (bean != null) {
            order_id = bean.order_id;
            if ("alipay".equalsIgnoreCase(bean.payment_method)) {//支付宝支付
                alipay(bean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(bean.payment_method)) {//微信支付
                wxPay(bean.weixin_app);
            }
        }
    }

    private void wxPay(PayInfoBean bean) {
        // The IWXAPI is created on each call; sendReq hands the signed request to the WeChat app
        // and returns without waiting for the payment to finish.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        request.appId = bean.appid;
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        // Fixed package value of WeChat's app payment API; the other fields are copied from the
        // server's PayInfoBean and must match the signature it carries.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.noncestr;
        request.timeStamp = bean.timestamp;
        request.sign = bean.sign;
        msgApi.sendReq(request);
    }

    /**
     * orderInfo is the signed order string from PayBean.pay_info.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // payV2 blocks until the user finishes in Alipay, which is why it runs on its own
                // thread; true asks the SDK to show its own loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is posted rather than handled here, because the toast and screen
                // changes in mHandler must run on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are acted on; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the raw map from payV2; getResultStatus returns the status
                    // code compared below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // "9000" is success. Success routes types 1 and 2 to ShopOrderDetailActivity,
                    // failure routes type 1 there, and all other cases open
                    // MoreNewsOrderDetailActivity with oil_type. A null order_id closes the screen
                    // at once.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, both goods modes 1 and 2 go to the shop order screen.
                        if (PayActivity.this.type == 1 || PayActivity.this.type == 2) {
                            if (order_id == null) {
                                finish();
                            } else {
                                // Three seconds in one-second ticks: showLoading runs on each
                                // tick, and onFinish opens the next screen and closes this one.
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        showLoading();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(PayActivity.this, ShopOrderDetailActivity.class);
                                        // The shop order screen gets order_id as an int extra.
                                        intent.putExtra("order_id", Integer.parseInt(order_id));
                                        startActivity(intent);
                                        finish();
                                    }
                                }.start();

                            }
                        } else {
                            if (order_id == null) {
                                finish();
                            } else {
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        showLoading();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(PayActivity.this, MoreNewsOrderDetailActivity.class);
                                        // The id is parsed and turned back into a String, so
                                        // "0042" is passed on as "42".
                                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                                        intent.putExtra("type", oil_type);
                                        startActivity(intent);
                                        finish();
                                    }
                                }.start();

                            }
                        }

                    } else {
                        // 判断resultStatus 为非同一支付结果，则可能为支付失败
                        if (PayActivity.this.type == 1) {
                            // On failure only mode 1 goes to the shop order screen; mode 2 takes
                            // the oil order route below.
                            if (order_id == null) {
                                finish();
                            } else {
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        showLoading();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(PayActivity.this, ShopOrderDetailActivity.class);
                                        intent.putExtra("order_id", Integer.parseInt(order_id));
                                        startActivity(intent);
                                        finish();
                                    }
                                }.start();

                            }
                        } else {
                            if (order_id == null) {
                                finish();
                            } else {
                                new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        showLoading();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(PayActivity.this, MoreNewsOrderDetailActivity.class);
                                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                                        intent.putExtra("type", oil_type);
                                        startActivity(intent);
                                        finish();
                                    }
                                }.start();

                            }
                        }

                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Same flow as update: stores order_id, then starts Alipay or WeChat according to
     * payment_method.
     */
    public void setData(PayBean payBean) {

        if (payBean != null) {
            order_id = payBean.order_id;
            if ("alipay".equalsIgnoreCase(payBean.payment_method)) {//支付宝支付
                alipay(payBean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(payBean.payment_method)) {//微信支付
                wxPay(payBean.weixin_app);
            }
        }

    }

    /**
     * Behaves the same as setData.
     */
    public void setDataOrder(PayBean payBean) {

        if (payBean != null) {
            order_id = payBean.order_id;
            if ("alipay".equalsIgnoreCase(payBean.payment_method)) {//支付宝支付
                alipay(payBean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(payBean.payment_method)) {//微信支付
                wxPay(payBean.weixin_app);
            }
        }

    }

    /**
     * Unlike setData, this leaves order_id unchanged, so the post-payment routes use any earlier
     * value or just finish while it is still null.
     */
    public void setDataOrderPay(PayBean payBean) {

        if (payBean != null) {
            if ("alipay".equalsIgnoreCase(payBean.payment_method)) {//支付宝支付
                alipay(payBean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(payBean.payment_method)) {//微信支付
                wxPay(payBean.weixin_app);
            }
        }

    }

    /**
     * Same as setDataOrderPay: starts the SDK but does not touch order_id.
     */
    public void setFreeCard(PayBean payBean) {
        if (payBean != null) {
            if ("alipay".equalsIgnoreCase(payBean.payment_method)) {//支付宝支付
                alipay(payBean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(payBean.payment_method)) {//微信支付
                wxPay(payBean.weixin_app);
            }
        }
    }

    /**
     * Runs on the main thread for any posted String; the event text is never read, and only type
     * and order_id decide the route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Unlike the Alipay success path, only mode 1 goes to the shop order screen here; every
        // other mode opens the oil order screen with oil_type.
        if (this.type == 1) {
            if (order_id == null) {
                finish();
            } else {
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(PayActivity.this, ShopOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id));
                        startActivity(intent);
                        finish();
                    }
                }.start();

            }
        } else {
            if (order_id == null) {
                finish();
            } else {
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(PayActivity.this, MoreNewsOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                        intent.putExtra("type", oil_type);
                        startActivity(intent);
                        finish();
                    }
                }.start();

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this subscriber is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
