/*
 * Pays for an existing order with WeChat or Alipay. The order id, amount and type arrive as intent
 * extras. Tapping a payment method asks OrdrePayPresenter to start payment, through Pay when
 * typePhone is 1 and through PayPhone otherwise. update and updates share one dispatch: a PayBean
 * whose payment_method is alipay is paid through the Alipay SDK on a worker thread, which posts
 * its result back to mHandler, and one marked weixin_app is handed to the WeChat SDK as a PayReq.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.PayInfoBean;
import com.norvenia.jiayou.presenter.OrdrePayPresenter;
import com.norvenia.jiayou.util.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderDetailPay extends BaseActivity {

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
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_pay);
        ButterKnife.bind(this);
        // The rl block is hidden, and of the text views only the type and the amount are filled.
        rl.setVisibility(View.GONE);

        String orderId = getIntent().getStringExtra("order_id");
        String amount = getIntent().getStringExtra("amount");
        String type = getIntent().getStringExtra("type");
        // typePhone defaults to 0, which sends both buttons to PayPhone when the extra is missing.
        int typePhone = getIntent().getIntExtra("typePhone", 0);
        OrdrePayPresenter presenter = new OrdrePayPresenter();
        presenter.attachView(this);
        rechargeTypeView.setText(type);
        payMonyView.setText(amount);

        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePhone == 1) {
                    // "weixin_app" and "alipay" are the same values that update and updates later
                    // match against payment_method.
                    presenter.Pay(orderId, "weixin_app");
                } else {
                    presenter.PayPhone(orderId, "weixin_app");
                }
            }
        });

        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typePhone == 1) {
                    presenter.Pay(orderId, "alipay");
                } else {
                    presenter.PayPhone(orderId, "alipay");
                }
            }
        });
    }

    /**
     * A null bean, or a payment_method other than the two known ones (compared without case), is
     * ignored with no message.
     */
    public void update(PayBean bean) {
        if (bean != null) {
            if ("alipay".equalsIgnoreCase(bean.payment_method)) {
                alipay(bean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(bean.payment_method)) {
                wxPay(bean.weixin_app);
            }
        }
    }

    /**
     * Every field except packageValue comes from the server's PayInfoBean, and packageValue is the
     * fixed "Sign=WXPay"; sendReq only hands the request to WeChat, and nothing in this class
     * receives the outcome.
     */
    private void wxPay(PayInfoBean info) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = info.appid;
        request.partnerId = info.partnerid;
        request.prepayId = info.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.noncestr;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;
        msgApi.sendReq(request);

    }


    /**
     * The what code that tags Alipay results, so mHandler can tell them apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created with the default constructor during activity construction on the main
     * thread, so handleMessage runs there and may show toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    // Success and failure both end the activity after a toast, so the buyer
                    // returns to the previous screen either way.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OrderDetailPay.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OrderDetailPay.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


    private void alipay(final String orderInfo) {


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailPay.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on payThread; true
                // asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map travels back as msg.obj, and the handler casts it back to
                // Map<String, String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Uses the same dispatch as update, so either entry point starts the matching SDK flow.
     */
    public void updates(PayBean bean) {
        if (bean != null) {
            if ("alipay".equalsIgnoreCase(bean.payment_method)) {
                alipay(bean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(bean.payment_method)) {
                wxPay(bean.weixin_app);
            }
        }
    }

}
