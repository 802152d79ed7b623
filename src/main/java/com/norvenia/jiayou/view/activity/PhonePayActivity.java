/*
 * Shows a top-up order's summary and pays it with WeChat or Alipay. onCreate reads the order from
 * intent extras, fills the summary views and wires both payment rows to
 * PayByPhonePresenter.PayMoney, which gets the same order fields and a method string. update
 * routes the resulting PayBean. WeChat requests go straight to the WeChat SDK. Alipay runs payV2
 * on a worker thread and posts its result to mHandler, which shows a toast and closes the screen.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.PayInfoBean;
import com.norvenia.jiayou.presenter.PayByPhonePresenter;
import com.norvenia.jiayou.util.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

public class PhonePayActivity extends BaseActivity {
    LinearLayout wechatView;
    TextView tvOne;
    LinearLayout alipayView;
    TextView rechargeTypeView;
    TextView totalMoneyView;
    TextView couponView;
    TextView payMonyView;
    TextView payWayMoneyView;
    /**
     * Order fields copied from intent extras in onCreate and passed unchanged to every PayMoney
     * call; a missing extra stays null.
     */
    private String amount;
    private String mobile;
    private String recharge_id;
    private String use_coupon_id;
    private String total;
    private String save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_pay);
        ButterKnife.bind(this);
        amount = getIntent().getStringExtra("amoumt");
        mobile = getIntent().getStringExtra("mobile");
        recharge_id = getIntent().getStringExtra("recharge_id");
        use_coupon_id = getIntent().getStringExtra("use_coupon_id");
        total = getIntent().getStringExtra("total");
        save = getIntent().getStringExtra("save");
        // Coupon reduction, 0.0f when the extra is absent; 0.0f is also the value that shows the
        // no-coupon text.
        float yhj = getIntent().getFloatExtra("ruduce", 0.0f);
        // Only 1 picks the first label; every other value, including the default 0, gets the
        // second.
        int type=getIntent().getIntExtra("type",0);
        if(type==1){
            rechargeTypeView.setText("话费直充");
        }else{
            rechargeTypeView.setText("套餐充值");
        }
        if(yhj==0.0f){
            couponView.setText("暂无可用优惠券");
        }else{
            couponView.setText(yhj+"");
        }
        if(type==1){
            totalMoneyView.setText(total);
        }else{
            totalMoneyView.setText(total);
        }
        // Amount due is total minus coupon, because calcFloatValue's subtract returns value2 minus
        // value1: yhj 5.0 and total "50" give 45.0. Both values go through string concatenation,
        // so a null total becomes the text "null" and BigDecimal throws NumberFormatException.
        payMonyView.setText("" + calcFloatValue("" + yhj, "" + total, "subtract"));
        // Declared final so both anonymous listeners can capture it; the two clicks differ only in
        // the method string, which update later matches against payment_method.
        final PayByPhonePresenter payByPhonePresenter = new PayByPhonePresenter();
        payByPhonePresenter.attachView(this);
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payByPhonePresenter.PayMoney(mobile, amount, use_coupon_id, recharge_id, "weixin_app");
            }
        });
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payByPhonePresenter.PayMoney(mobile, amount, use_coupon_id, recharge_id, "alipay");
            }
        });
    }

    /**
     * Dispatches by payment_method, compared ignoring case: "alipay" passes pay_info as the order
     * string, "weixin_app" passes the weixin_app object. A null bean or any other method is
     * ignored without feedback.
     */
    public void update(PayBean payBean) {
        if (payBean != null) {
            if ("alipay".equalsIgnoreCase(payBean.payment_method)) {
                alipay(payBean.pay_info);
            } else if ("weixin_app".equalsIgnoreCase(payBean.payment_method)) {
                wxPay(payBean.weixin_app);
            }
        }
    }

    /**
     * Copies the fields of PayInfoBean into a PayReq and hands it to the WeChat SDK. packageValue
     * is the fixed literal that WeChat app payment expects, and the signature covers these fields,
     * so none of them are altered here.
     */
    private void wxPay(PayInfoBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        api.sendReq(req);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map returns
     * through mHandler because Toast and finish belong on the main thread.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PhonePayActivity.this);
                // 用获取的支付宝订单信息发起支付
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it binds to
     * the main looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PhonePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Both branches finish the activity; only the toast text differs.
                        finish();
                    } else {
                        Toast.makeText(PhonePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * float 的四则运算
     *
     * @param value1 第一个值
     * @param value2 第二个值
     * @param type   运算方式：add(+)、subtract(-)、multiply(*)、divide(/)
     * @return float
     */
    public static float calcFloatValue(String value1, String value2, String type) {
        // Parses both strings exactly with BigDecimal, then maps type to a mode: 0 add, 1
        // subtract, 2 multiply, 3 divide. An unknown type leaves mode at -1 and returns 0.0f.
        // Subtract returns value2 minus value1, so ("5", "50") gives 45.0. Divide is exact, so 1
        // by 3 or a zero divisor throws ArithmeticException.
        float result;

        //创建运算类对象
        BigDecimal decimal = new BigDecimal(String.valueOf(value1));
        BigDecimal decimal2 = new BigDecimal(String.valueOf(value2));
        //判断运算方式
        int mode = -1;
        switch (type) {
            case "add":
                mode = 0;
                break;
            case "subtract":
                mode = 1;
                break;
            case "multiply":
                mode = 2;
                break;
            case "divide":
                mode = 3;
                break;
        }

        switch (mode) {
            case 0:
                //加法
                result = decimal.add(decimal2).floatValue();
                break;
            case 1:
                //减法
                result = decimal2.subtract(decimal).floatValue();
                break;
            case 2:
                //乘法
                result = decimal.multiply(decimal2).floatValue();
                break;
            case 3:
                //除法
                result = decimal.divide(decimal2).floatValue();
                break;
            default:
                result = 0.0f;
                break;
        }

        return result;
    }

}
