/*
 * Shows a checkout for three kinds of purchase (oil card recharge, phone credit recharge and shop
 * goods) and sends the payment through Alipay, WeChat Pay or the LianLian secure pay SDK. onCreate
 * reads the mode from the intent extras "oil_type" and "typeName", fills the price summary either
 * from extras or by asking NewPayPersentr for an existing order, and requests the list of enabled
 * pay channels. The pay button asks the presenter for channel data. Public methods such as
 * setAipay, setWexi and setRecharge take the reply and start the matching SDK. Alipay, LianLian
 * and the EventBus subscriber each end in a handler that waits three seconds and opens an order
 * detail screen keyed by the order_id field.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.AlipayBean;
import com.norvenia.jiayou.bean.MoreNewsOrderDetailBean;
import com.norvenia.jiayou.bean.PayBean;
import com.norvenia.jiayou.bean.PayTypeBean;
import com.norvenia.jiayou.bean.ShopOrderDetailBean;
import com.norvenia.jiayou.bean.WechatPayBean;
import com.norvenia.jiayou.bean.YinLianBean;
import com.norvenia.jiayou.bean.YinLianPayBean;
import com.norvenia.jiayou.presenter.NewPayPersentr;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.CheckNetUtil;
import com.norvenia.jiayou.util.IsInstallWeChatOrAliPay;
import com.norvenia.jiayou.util.PayResult;
import com.norvenia.jiayou.util.ToastUtils;
import com.lianlian.base.OnResultListener;
import com.lianlian.securepay.token.SecurePayService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新增支付方式
 */
public class NewsPayActivity extends BaseActivity {

    /**
     * Message.what code the Alipay worker thread uses, so mHandler can tell its result apart from
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.base_toolbar)
    Toolbar baseToolbar;
    @BindView(R.id.iv_alipay)
    RadioButton ivAlipay;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv_wechatpay)
    RadioButton ivWechatpay;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv_yinlianpay)
    RadioButton ivYinlianpay;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.btn_pay)
    TextView tvPay;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_have_yh)
    TextView tvHaveYh;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_have_yhs)
    TextView tvHaveYhs;
    /**
     * Created and attached in onCreate before initView, because initView may already send an order
     * detail request through it.
     */
    private NewPayPersentr payPersentr;
    /**
     * Set from the intent at start-up and overwritten by setRecharge, setOrderDataOrderPay,
     * setOrderid and setShopOrdrId. Every result handler parses it with Integer.parseInt when it
     * opens the detail screen, so it must hold a decimal integer by then.
     */
    private String order_id;
    private String oil_type;
    private String card_type;
    private int recharge_type;
    private String card_no;
    /**
     * Holds the month count used as a price multiplier. initView first stores the int extra
     * "number" as text, then the recharge views overwrite it with the string extra "mouth", which
     * may be null.
     */
    private String mouth;
    private String amount;
    private String recharge_id;
    private String oil_card_id;
    private String coupon_id;
    private String discount;
    private String sku_id;
    private String number;
    /**
     * Coupon value in whole units. It is read from the intent only on the oil recharge path, so
     * the phone path adds its default of 0 to the saving.
     */
    private int couponAmounts;
    private String shopId;
    private String mobile;
    private String addressId;
    /**
     * Mode switch from the intent. 5 means an existing recharge order and 2 an existing shop
     * order. In the result handlers 1 and 2 lead to the shop order detail and any other value to
     * the recharge detail.
     */
    int typeName;
    /**
     * Server order number sent with the pay-again requests (payValueAndKey, setPayOrder,
     * payYinOrder).
     */
    private String order_no;
    //连连


    private int mType = 1;
    /**
     * Passed to SecurePayService.securePay together with mType, which is 1 here.
     */
    private boolean mIsAutoGetSms = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pay);
        ButterKnife.bind(this);
        // Registered before any payment can start, so the String event that Event listens for
        // cannot arrive while nobody is subscribed. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        payPersentr = new NewPayPersentr();
        payPersentr.attachView(this);
        // Asks for the enabled pay channels. setPayType, which handles the reply, shows or hides
        // the three method rows.
        payPersentr.getPayType();
        initView();
    }

    private void initView() {
        ivWechatpay.setSelected(false);
        ivYinlianpay.setSelected(false);
        // oil_type must be present: each branch below calls equals on it, so a missing extra
        // throws a NullPointerException. A value other than the three handled ones leaves the
        // summary empty.
        oil_type = getIntent().getStringExtra("oil_type");
        typeName = getIntent().getIntExtra("typeName", 0);
        order_no = getIntent().getStringExtra("order_no");
        String type = getIntent().getStringExtra("type");
        mouth = getIntent().getIntExtra("number", 0) + "";
        order_id = getIntent().getStringExtra("order_id");
        // With typeName 5 the prices come from the server order (getDetOrder with kind "1" for
        // oil, "2" for phone). Any other value builds the summary locally from the intent extras.
        if (oil_type.equals("oil_recharge")) {//油卡充值
            tvTypeName.setText("充值类型:");
            if (typeName == 5) {//订单支付
                payByOrder(order_id);
            } else {//新增的支付
                showOilRecharge();
            }
        } else if (oil_type.equals("mobile_recharge")) {//手机话费充值
            tvTypeName.setText("充值类型:");
            if (typeName == 5) {
                phoneOrder(getIntent().getStringExtra("order_id"));
            } else {

                showPhoneRecharge();
            }
        } else if (oil_type.equals("market")) {

            // The LianLian row is hidden for shop goods. setPayType makes ll3 visible again if its
            // reply lists "lianlian" and arrives after this line.
            ll3.setVisibility(View.GONE);
            number = getIntent().getStringExtra("numbers");
            tvTypeName.setText("商品名称:");
            // Names longer than 15 characters are cut to their first 14. A 20-character name
            // becomes 14 characters plus "X2" for two items, while a name of exactly 15 characters
            // stays whole.
            if (type.length() > 15) {
                String substring = type.substring(0, 14);
                tvPriceName.setText(substring + "X" + number);
            } else {
                tvPriceName.setText(type + "X" + number);
            }
            if (typeName != 2) {
                showMarketPay();
            } else {
                showMarkOrderPay();
            }


        }
    }

    private void showMarkOrderPay() {

        // Only starts the request. setAddressData fills the shop summary from the returned order.
        payPersentr.getOrderDetail(order_id);

    }


    private void phoneOrder(String id) {
        payPersentr.getDetOrder(id, "2");

    }

    private void payByOrder(String id) {
        ivType.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.GONE);
        payPersentr.getDetOrder(id, "1");
    }

    /**
     * Builds the shop summary from extras. The list price is the original unit price times the
     * quantity, and the discount is the unit difference times the quantity. For original price 50,
     * sku price 45 and quantity 2, the original shows ¥100.0 and the discount -¥10.0. The payable
     * total is the "total" extra as given, not computed here.
     */
    private void showMarketPay() {
        tvType.setVisibility(View.VISIBLE);
        ivType.setVisibility(View.GONE);
        String consignee = getIntent().getStringExtra("name");
        tvType.setText(consignee);
        String address = getIntent().getStringExtra("address");
        tvCardNo.setText(address);
        String total = getIntent().getStringExtra("total");
        addressId = getIntent().getStringExtra("addressId");
        shopId = getIntent().getStringExtra("shopId");
        sku_id = getIntent().getStringExtra("sku_id");
        number = getIntent().getStringExtra("numbers");
        String skuPrice = getIntent().getStringExtra("skuPrice");
        String orginal_price = getIntent().getStringExtra("orginal_price");
        float old = CalcFloatValue.calcFloatValue(orginal_price, number, "*");
        tvYuanjia.setText("¥" + old);
        String zhekou = CalcFloatValue.calcFloatValue(orginal_price, skuPrice, "-") + "";
        float zhek = CalcFloatValue.calcFloatValue(zhekou, number, "*");
        tvZhekou.setText("-¥" + zhek);
        tvYouhui.setText("-¥0");
        tvReal.setText("¥" + total);
        // The span covers only index 0, the currency sign, and sets it to 14 dip (true selects dip
        // units) while the digits keep the view's own text size.
        SpannableString content = new SpannableString("¥" + total);

        content.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotal.setText(content);
        tvHaveYh.setText("¥" + zhek);
    }

    /**
     * Prices a phone recharge from extras. A null month count counts as 1 and a null discount as 1
     * (no discount). For amount 100 and discount 0.95: original ¥100.0, discounted price 95.0,
     * discount line -¥5.0, payable ¥95.0. The float results are shown with a trailing ".0".
     */
    private void showPhoneRecharge() {
        tvType.setVisibility(View.VISIBLE);
        ivType.setVisibility(View.GONE);
        tvType.setText("充值手机号:");
        mobile = getIntent().getStringExtra("mobile");
        tvCardNo.setText(mobile);
        recharge_id = getIntent().getStringExtra("recharge_id");
        discount = getIntent().getStringExtra("discount");
        mouth = getIntent().getStringExtra("mouth");
        amount = getIntent().getStringExtra("amount");
        float amou = CalcFloatValue.calcFloatValue(amount, mouth == null ? "1" : mouth, "*");
        // Turns the discount factor into the tenths figure shown in the title. 0.95 gives 9.5 and
        // the title ends in "(9.5折)". A factor of 1 gives exactly 10, and then no suffix is added.
        float zhekou2 = CalcFloatValue.calcFloatValue(discount, "10", "*");

        String titleName = getIntent().getStringExtra("titleName");
        tvPriceName.setText(titleName + (zhekou2 == 10 ? "" : "(" + zhekou2 + "折)"));

        tvYuanjia.setText("¥" + amou);
        float zhekouss = CalcFloatValue.calcFloatValue(amou + "", discount != null ? discount : "1", "*");
        float zhekou1 = CalcFloatValue.calcFloatValue(amou + "", zhekouss + "", "-");
        tvZhekou.setText("-¥" + zhekou1);
        tvYouhui.setText("-¥0");
        // Subtracts 0 because no coupon is taken off on this path, so the payable amount equals
        // the discounted price.
        float realPrice = CalcFloatValue.calcFloatValue(zhekouss + "", "0", "-");
        tvReal.setText("¥" + (realPrice));
        String subString = "¥" + realPrice;
        SpannableString content = new SpannableString(subString);

        content.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotal.setText(content);
        // The saving is the discount plus couponAmounts, which stays 0 on this path.
        float saving = CalcFloatValue.calcFloatValue(zhekou1 + "", couponAmounts + "", "+");
        tvHaveYh.setText("¥" + saving);
    }

    /**
     * Prices an oil card recharge from extras and shows the results cut to whole units by (int)
     * casts. For amount 100, mouth "3", discount 0.98 and a coupon of 10: original ¥300,
     * discounted price 294, discount -¥6, payable ¥284, saving ¥16. A value such as 299.7 would
     * show as 299.
     */
    private void showOilRecharge() {
        card_type = getIntent().getStringExtra("card_type");
        card_no = getIntent().getStringExtra("card_no");
        couponAmounts = getIntent().getIntExtra("couponAmounts", 0);
        mouth = getIntent().getStringExtra("mouth");
        amount = getIntent().getStringExtra("amount");


        recharge_id = getIntent().getStringExtra("recharge_id");
        recharge_type = getIntent().getIntExtra("recharge_type", 0);
        oil_card_id = getIntent().getStringExtra("oil_card_id");
        coupon_id = getIntent().getStringExtra("coupon_id");
        discount = getIntent().getStringExtra("discount");
        float zhekou2 = CalcFloatValue.calcFloatValue(discount, "10", "*");

        String titleName = getIntent().getStringExtra("titleName");
        tvPriceName.setText(titleName + (zhekou2 == 10 ? "" : "(" + zhekou2 + "折)"));

        // card_type "1" selects the shihua card image. Any other value, but not null, selects the
        // shiyou image.
        if (card_type.equals("1")) {
            ivType.setImageResource(R.mipmap.shihua);
        } else {
            ivType.setImageResource(R.mipmap.shiyou);
        }
        tvCardNo.setText(card_no);
        float amou = CalcFloatValue.calcFloatValue(amount, mouth != null ? mouth : "1", "*");
        tvYuanjia.setText("¥" + ((int) amou));
        float zhekouss = CalcFloatValue.calcFloatValue(amou + "", discount, "*");
        float zhekou1 = CalcFloatValue.calcFloatValue(amou + "", zhekouss + "", "-");
        tvZhekou.setText("-¥" + ((int) zhekou1));
        // A coupon amount of -1 is turned into 0 before it is shown or subtracted, so the payable
        // amount is never raised by it.
        if (couponAmounts == -1) {
            couponAmounts = 0;
        }
        tvYouhui.setText("-¥" + couponAmounts);
        float realPrice = CalcFloatValue.calcFloatValue(zhekouss + "", couponAmounts + "", "-");
        tvReal.setText("¥" + ((int) realPrice));
        String subString = "¥" + ((int) realPrice);
        SpannableString content = new SpannableString(subString);

        content.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotal.setText(content);
        float saving = CalcFloatValue.calcFloatValue(zhekou1 + "", couponAmounts + "", "+");
        tvHaveYh.setText("¥" + ((int) saving));
    }

    /**
     * Handles the pay button and the three method buttons. The pay branch picks a request by
     * oil_type, then by the checked method, then by typeName. When no method is checked, no
     * request is sent.
     */
    @OnClick({R.id.btn_pay, R.id.iv_alipay, R.id.iv_wechatpay, R.id.iv_yinlianpay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_pay://支付
                // The button is disabled at the start of every attempt to block repeated taps.
                // Each early return turns it back on, and so do a failed order or pay call
                // (failed()), the Alipay handler, the EventBus event and the LianLian callback.
                tvPay.setClickable(false);
                checkNet();
                if (oil_type.equals("oil_recharge")) {//油卡充值
                    if (ivAlipay.isChecked()) {//支付宝
                        // Alipay and WeChat are tried only when the app is installed. Otherwise a
                        // toast asks the user to install it and the handler stops before any
                        // request is made.
                        if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(NewsPayActivity.this)) {
                            ToastUtils.showShort("请先安装支付宝");
                            tvPay.setClickable(true);
                            return;
                        }
                        if (typeName == 5) {//订单
                            // A pay-again order sends only its order number and channel. A new
                            // recharge sends the recharge option, coupon, amount and card id, with
                            // kind 1 marking an oil card.
                            payPersentr.payValueAndKey(order_no, "alipay");
                        } else {//新增
                            payPersentr.getValueAndKey(recharge_id, coupon_id, amount, oil_card_id, 1, "alipay");
                        }
                    } else if (ivWechatpay.isChecked()) {//微信支付
                        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(NewsPayActivity.this)) {
                            ToastUtils.showShort("请先安装微信");
                            tvPay.setClickable(true);
                            return;
                        }
                        if (typeName == 5) {//订单
                            payPersentr.payValueAndKey(order_no, "wechat");
                        } else {//新增
                            payPersentr.getValueAndKey(recharge_id, coupon_id, amount, oil_card_id, 1, "wechat");
                        }
                    } else if (ivYinlianpay.isChecked()) {//银联支付
                        // LianLian does not wait for a reply here: the button is turned back on
                        // right away, and the SDK page is opened later from setRecharge or
                        // setOrderDataOrderPay.
                        tvPay.setClickable(true);
                        if (typeName == 5) {//订单
                            payPersentr.setPayOrder(order_no, "lianlian", "oil_recharge");
                        } else {//新增
                            payPersentr.setRecharge(recharge_id, coupon_id, "lianlian", amount, oil_card_id, null);
                        }
                    }
                } else if (oil_type.equals("mobile_recharge")) {//手机话费充值
                    if (ivAlipay.isChecked()) {//支付宝
                        if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(NewsPayActivity.this)) {//未安装支付宝
                            ToastUtils.showShort("请先安装支付宝");
                            tvPay.setClickable(true);
                            return;
                        }
                        if (typeName == 5) {//订单
                            payPersentr.payValueAndKey(order_no, "alipay");
                        } else {//新增
                            // Same request as the oil path, but the mobile number takes the card
                            // id's place and kind 2 marks a phone recharge.
                            payPersentr.getValueAndKey(recharge_id, coupon_id, amount, mobile, 2, "alipay");
                        }
                    } else if (ivWechatpay.isChecked()) {//微信支付
                        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(NewsPayActivity.this)) {
                            ToastUtils.showShort("请先安装微信");
                            tvPay.setClickable(true);
                            return;
                        }
                        if (typeName == 5) {//订单
                            payPersentr.payValueAndKey(order_no, "wechat");
                        } else {//新增
                            payPersentr.getValueAndKey(recharge_id, coupon_id, amount, mobile, 2, "wechat");
                        }
                    } else if (ivYinlianpay.isChecked()) {//银联支付
                        tvPay.setClickable(true);
                        if (typeName == 5) {//订单
                            payPersentr.setPayOrder(order_no, "lianlian", "mobile_recharge");
                        } else {//新增
                            payPersentr.setRecharge(recharge_id, coupon_id, "lianlian", amount, null, mobile);
                        }
                    }
                } else if (oil_type.equals("market")) {//商城商品
                    // typeName 2 pays an order that already exists, by order number. Any other
                    // value creates the order from the address, shop, SKU and quantity extras at
                    // the moment of payment.
                    if (typeName == 2) {//直接购买商品
                        if (ivAlipay.isChecked()) {//支付宝
                            if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(NewsPayActivity.this)) {//未安装支付宝
                                ToastUtils.showShort("请先安装支付宝");
                                tvPay.setClickable(true);

                                return;
                            }

                            payPersentr.payValueAndKey(order_no, "alipay");


                        } else if (ivWechatpay.isChecked()) {//微信支付
                            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(NewsPayActivity.this)) {
                                ToastUtils.showShort("请先安装微信");
                                tvPay.setClickable(true);
                                return;
                            }
                            payPersentr.payValueAndKey(order_no, "wechat");


                        } else if (ivYinlianpay.isChecked()) {//银联支付
                            tvPay.setClickable(true);
                            // LianLian for an existing shop order uses payYinOrder, not the
                            // setPayOrder call used for recharges.
                            payPersentr.payYinOrder(order_no, "lianlian");

                        }
                    } else {//购物车
                        if (ivAlipay.isChecked()) {//支付宝
                            if (!IsInstallWeChatOrAliPay.checkAliPayInstalled(NewsPayActivity.this)) {//未安装支付宝
                                ToastUtils.showShort("请先安装支付宝");
                                tvPay.setClickable(true);

                                return;
                            }

                            payPersentr.getShopValueAndKey(addressId, null, shopId, sku_id, number, "alipay");


                        } else if (ivWechatpay.isChecked()) {//微信支付
                            if (!IsInstallWeChatOrAliPay.isWeixinAvilible(NewsPayActivity.this)) {
                                ToastUtils.showShort("请先安装微信");
                                tvPay.setClickable(true);
                                return;
                            }
                            payPersentr.getShopValueAndKey(addressId, null, shopId, sku_id, number, "wechat");


                        } else if (ivYinlianpay.isChecked()) {//银联支付
                            tvPay.setClickable(true);
                            // The new LianLian shop order is created through getOrder with the
                            // same cart data as the Alipay and WeChat requests above.
                            payPersentr.getOrder(addressId, shopId, "lianlian", sku_id, number);

                        }
                    }
                }
                break;
            // The three method buttons are updated by hand so that exactly one is checked after
            // any tap. setclick repeats this for the text labels beside them.
            case R.id.iv_alipay://支付方式
                ivAlipay.setChecked(true);
                ivWechatpay.setChecked(false);
                ivYinlianpay.setChecked(false);
                break;
            case R.id.iv_wechatpay:
                ivAlipay.setChecked(false);
                ivWechatpay.setChecked(true);
                ivYinlianpay.setChecked(false);
                break;
            case R.id.iv_yinlianpay:
                ivAlipay.setChecked(false);
                ivWechatpay.setChecked(false);
                ivYinlianpay.setChecked(true);
                break;
        }
    }

    private void checkNet() {
        int result = CheckNetUtil.getNetWorkStart(this);
        if (result == 1) {
        }
    }

    //银联

    private void yilianpay(String url) {
        // Opens the LianLian secure pay page for the server-made URL. The outcome comes back
        // through mResultListener.
        SecurePayService.securePay(NewsPayActivity.this, url, mType, mResultListener, mIsAutoGetSms);
    }

    /**
     * Receives the LianLian outcome. Ret code "0000" counts as success, and the raw result JSON is
     * then posted to the presenter as a UTF-8 JSON request body. Success or not, the activity
     * moves to the order detail screen after the countdown.
     */
    OnResultListener mResultListener = new OnResultListener() {

        @Override
        public void onResult(JSONObject pay_info) {
            tvPay.setClickable(true);
            YinLianPayBean bean = new Gson().fromJson(pay_info.toString(), YinLianPayBean.class);
            if (bean.getRet_code().equals("0000")) {//支付成功
                ToastUtils.showShort("支付成功");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), pay_info.toString());
                payPersentr.setData(body);
            } else {
                ToastUtils.showShort("支付失败");
            }
            // Runs 3 seconds with 1-second ticks. showLoading is called on each tick, and onFinish
            // opens the detail screen and closes this one.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    // typeName 1 or 2 opens the shop order detail with order_id as an int. Other
                    // values open the recharge detail with order_id as a string plus oil_type
                    // under "type". Parsing and then appending "" gives a plain decimal string, so
                    // "007" becomes "7".
                    if (typeName == 1 || typeName == 2) {//商城二次支付
                        Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id));
                        startActivity(intent);
                        finish();
                    } else {//充值二次支付
                        Intent intent = new Intent(NewsPayActivity.this, MoreNewsOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                        intent.putExtra("type", oil_type);
                        startActivity(intent);
                        finish();
                    }

                }
            }.start();
        }


    };

    /**
     * 微信支付
     */
    private void wxPay(WechatPayBean.DataBean wx) {
        // Fills a WeChat PayReq from the server-signed fields, with the fixed package value
        // "Sign=WXPay", and hands it to the WeChat app. The outcome is not returned to this
        // method.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = wx.appid;
        request.partnerId = wx.partnerid;
        request.prepayId = wx.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wx.noncestr;
        request.timeStamp = wx.timestamp;
        request.sign = wx.sign;
        msgApi.sendReq(request);
    }


    /**
     * 支付宝
     */
    private void alipay(final String orderInfo) {

        // PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new
        // thread. Passing true lets Alipay show its own loading view. The result map is posted to
        // mHandler so that the views are touched on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NewsPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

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
     * Any String posted on the default EventBus ends the payment here on the main thread. The
     * event text is not read. A null order_id just closes the screen. Otherwise, after the
     * countdown, typeName 1 or 2 opens the shop detail and other values open the recharge detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        tvPay.setClickable(true);
        if (typeName == 1) {
            if (order_id == null) {
                finish();
                return;
            }
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    tvPay.setClickable(true);
                    Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                    intent.putExtra("order_id", Integer.parseInt(order_id));
                    startActivity(intent);
                    finish();
                }
            }.start();
        } else {
            if (order_id == null) {
                finish();
                return;
            }
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    if (typeName == 2) {
                        tvPay.setClickable(true);
                        Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id));
                        startActivity(intent);
                        finish();
                    } else {
                        tvPay.setClickable(true);
                        Intent intent = new Intent(NewsPayActivity.this, MoreNewsOrderDetailActivity.class);
                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                        intent.putExtra("type", oil_type);
                        startActivity(intent);
                        finish();
                    }

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids the exception EventBus throws when unregistering a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created in a field initializer on the thread that constructs the activity, so handleMessage
     * runs on the main thread. It handles only SDK_PAY_FLAG messages from the Alipay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    tvPay.setClickable(true);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    // Alipay's resultStatus is compared as a string. "9000" shows a success toast,
                    // and any other status moves on to the detail screen without one.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(NewsPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On "9000", typeName 1 and 2 go to the shop order detail and every
                        // other value goes to the recharge order detail.
                        if (typeName == 1 || typeName == 2) {//商城二次支付
                            if (order_id == null) {
                                finish();
                                return;
                            }

                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    showLoading();
                                }

                                @Override
                                public void onFinish() {
                                    tvPay.setClickable(true);
                                    Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                                    intent.putExtra("order_id", Integer.parseInt(order_id));
                                    // Unlike the LianLian and EventBus routes, the Alipay shop
                                    // route also passes oil_type under "type".
                                    intent.putExtra("type", oil_type);
                                    startActivity(intent);
                                    finish();
                                }
                            }.start();

                        } else {//充值二次支付
                            if (order_id == null) {
                                finish();
                                return;
                            }
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    showLoading();
                                }

                                @Override
                                public void onFinish() {
                                    tvPay.setClickable(true);
                                    Intent intent = new Intent(NewsPayActivity.this, MoreNewsOrderDetailActivity.class);
                                    intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                                    intent.putExtra("type", oil_type);
                                    startActivity(intent);
                                    finish();
                                }
                            }.start();

                        }
                    } else {
                        // A failed or cancelled Alipay payment still leads to an order detail
                        // screen. typeName 1 opens the shop detail without a "type" extra, and the
                        // other values are split again inside onFinish.
                        if (typeName == 1) {//直接购买
                            if (order_id == null) {
                                finish();
                                return;
                            }
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    showLoading();
                                }

                                @Override
                                public void onFinish() {
                                    Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                                    intent.putExtra("order_id", Integer.parseInt(order_id));
                                    startActivity(intent);
                                    finish();
                                }
                            }.start();

                        } else {//直接二次支付,充值
                            if (order_id == null) {
                                finish();
                                return;
                            }
                            new CountDownTimer(3000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    showLoading();
                                }

                                @Override
                                public void onFinish() {
                                    if (typeName == 2) {//商城
                                        tvPay.setClickable(true);
                                        Intent intent = new Intent(NewsPayActivity.this, ShopOrderDetailActivity.class);
                                        intent.putExtra("order_id", Integer.parseInt(order_id));
                                        intent.putExtra("type", oil_type);
                                        startActivity(intent);
                                        finish();

                                    } else {//充值
                                        tvPay.setClickable(true);
                                        Intent intent = new Intent(NewsPayActivity.this, MoreNewsOrderDetailActivity.class);
                                        intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                                        intent.putExtra("type", oil_type);
                                        startActivity(intent);
                                        finish();

                                    }
                                }
                            }.start();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    public void setData(PayBean payBean) {

    }

    public void update(PayBean bean) {

    }

    /**
     * Parses the LianLian order reply and stores its order_id before opening the SDK page, because
     * mResultListener needs that id to open the right detail screen.
     */
    public void setRecharge(String data) {

        YinLianBean bean = new Gson().fromJson(data, YinLianBean.class);
        order_id = bean.getData().getOrder_id() + "";

        yilianpay(bean.getData().getPay_info().getUrl());
    }

    public void setDataOrder(PayBean payBean) {

    }

    public void setDataOrderPay(PayBean payBean) {

    }

    /**
     * Same steps as setRecharge for a LianLian pay-again order: store the returned order_id first,
     * then open the pay URL.
     */
    public void setOrderDataOrderPay(String data) {
        YinLianBean bean = new Gson().fromJson(data, YinLianBean.class);
        order_id = bean.getData().getOrder_id() + "";
        yilianpay(bean.getData().getPay_info().getUrl());
    }

    /**
     * Taps on the method labels select the same method as the matching button in click, keeping
     * exactly one checked.
     */
    @OnClick({R.id.tv_lianlian, R.id.tv_alipay, R.id.tv_wechat})
    public void setclick(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
                ivAlipay.setChecked(true);
                ivWechatpay.setChecked(false);
                ivYinlianpay.setChecked(false);
                break;
            case R.id.tv_wechat:
                ivAlipay.setChecked(false);
                ivWechatpay.setChecked(true);
                ivYinlianpay.setChecked(false);
                break;
            case R.id.tv_lianlian:
                ivAlipay.setChecked(false);
                ivWechatpay.setChecked(false);
                ivYinlianpay.setChecked(true);

                break;
        }
    }

    /**
     * Each known channel name shows its row: "wechat" also shows the view1 separator and
     * "lianlian" the view2 separator. Unknown names are skipped. An empty list hides only the
     * Alipay and WeChat rows, and rows whose names are absent keep the visibility they had.
     */
    public void setPayType(PayTypeBean bean) {
        List<String> paytypeList = bean.getData();
        if (paytypeList.size() != 0) {

            for (int i = 0; i < paytypeList.size(); i++) {
                if (paytypeList.get(i).equals("alipay")) {//支付宝
                    ll1.setVisibility(View.VISIBLE);
                } else if (paytypeList.get(i).equals("wechat")) {//微信
                    ll2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                } else if (paytypeList.get(i).equals("lianlian")) {//银联
                    ll3.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }
            }

        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        }
    }

    /**
     * The oil_type parameter hides the field of the same name. Here "1" selects the oil card
     * layout and any other value the phone layout. discount is a percentage: "95" gives a factor
     * of 0.95, so an order amount of 100 shows a discount of 5.0 and, with a coupon of 10,
     * "(省15.0元)". In the oil branch the discount line adds a "0", showing "-¥5.00".
     */
    public void setNewsData(MoreNewsOrderDetailBean data, String oil_type) {
        if (oil_type.equals("1")) {//油卡充值
            tvType.setVisibility(View.GONE);
            ivType.setVisibility(View.VISIBLE);

            // user_oilcard_type 1 selects the shihua image, any other value the shiyou image, the
            // same split as card_type in showOilRecharge.
            if (data.getData().user_oilcard_type == 1) {
                ivType.setImageResource(R.mipmap.shihua);
            } else {
                ivType.setImageResource(R.mipmap.shiyou);
            }
            float discountRate = Float.parseFloat(data.getData().discount) / 100;
            float amountPrice = CalcFloatValue.calcFloatValue(data.getData().order_amount, discountRate + "", "*");
            tvCardNo.setText(data.getData().getUser_oilcard_no());
            tvPriceName.setText(data.getData().getName());
            tvYuanjia.setText("¥" + data.getData().order_amount);
            tvYouhui.setText("-¥" + data.getData().coupon_amount);
            float zekou = CalcFloatValue.calcFloatValue(data.getData().order_amount, amountPrice + "", "-");
            tvZhekou.setText("-¥" + zekou + "0");
            tvReal.setText("¥" + data.getData().getPay_amount());
            tvTotal.setText("¥" + data.getData().getPay_amount());
            float saving = CalcFloatValue.calcFloatValue(zekou + "", data.getData().coupon_amount + "", "+");
            tvHaveYhs.setText("(省" + saving + "元)");
        } else {
            ivType.setVisibility(View.GONE);
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("手机号码");
            tvCardNo.setText(data.getData().mobile);
            tvPriceName.setText(data.getData().getName());
            tvYuanjia.setText("¥" + data.getData().order_amount);
            tvYouhui.setText("-¥" + data.getData().coupon_amount);
            tvReal.setText("¥" + data.getData().getPay_amount());
            float discountRate = Float.parseFloat(data.getData().discount) / 100;
            float amountPrice = CalcFloatValue.calcFloatValue(data.getData().order_amount, discountRate + "", "*");
            float zekou = CalcFloatValue.calcFloatValue(data.getData().order_amount, amountPrice + "", "-");
            tvZhekou.setText("-¥" + zekou);
            tvTotal.setText("¥" + data.getData().getPay_amount());
            float saving = CalcFloatValue.calcFloatValue(zekou + "", data.getData().coupon_amount + "", "+");
            tvHaveYhs.setText("(省" + saving + "元)");
        }
    }

    /**
     * Fills the shop summary from a fetched order: the consignee name, the address joined from
     * province, city, district and street, and prices from the first detail item only. The
     * discount is market price minus goods price for that one item. No coupon is applied.
     */
    public void setAddressData(ShopOrderDetailBean bean) {
        ivType.setVisibility(View.GONE);
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(bean.getData().getConsignee());
        tvCardNo.setText(bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getDistrict() + bean.getData().getAddress());
        tvYuanjia.setText("¥" + bean.getData().getDetail().get(0).getMarket_price());
        float zhekou = CalcFloatValue.calcFloatValue(bean.getData().getDetail().get(0).getMarket_price(), bean.getData().getDetail().get(0).getGoods_price(), "-");
        tvZhekou.setText("-¥" + zhekou);
        tvYouhui.setText("-¥0");
        tvReal.setText("¥" + bean.getData().getDetail().get(0).getGoods_price());
        SpannableString content = new SpannableString("¥" + bean.getData().getDetail().get(0).getGoods_price());

        content.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotal.setText(content);
        tvHaveYh.setText("¥" + zhekou);
    }

    /**
     * The data string is the signed order info that Alipay's payV2 expects. It is passed on
     * unchanged.
     */
    public void setAipay(AlipayBean bean) {
        alipay(bean.getData());
    }

    /**
     * Starts WeChat Pay with the server-made fields. The outcome does not return here.
     */
    public void setWexi(WechatPayBean bean) {
        wxPay(bean.getData());
    }

    /**
     * Stores the order id of a newly made order so that the Alipay and EventBus handlers can open
     * its detail screen.
     */
    public void setOrderid(String orderId) {
        order_id = orderId;
    }

    /**
     * Same as setOrderid, for orders created from the shop cart.
     */
    public void setShopOrdrId(String orderId) {
        order_id = orderId;
    }

    /**
     * A step of the order or pay call failed: the pay button works again.
     */
    public void failed() {
        tvPay.setClickable(true);
    }

}
