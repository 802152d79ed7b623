/*
 * Drives the screen for claiming an oil card by paying for a recharge package. It shows the
 * delivery address, the chosen package's price with the express fee folded in, and the remaining
 * card stock, then lets the user pay through Alipay, WeChat Pay or LianLian. Every server request
 * goes through GetOilCardPresenter, and results come back through public methods such as
 * setAddressData, setOilData, setPayType, setData and getFreeCard. Package fields start from the
 * launching intent and are replaced when the package picker returns. Results from Alipay, from
 * LianLian and from most EventBus strings end with a three-second countdown, then open the order
 * detail screen for order_id.
 */
package com.norvenia.jiayou.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.AlipayBean;
import com.norvenia.jiayou.bean.GetOilCardBean;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.bean.OrderQueRenBen;
import com.norvenia.jiayou.bean.WechatPayBean;
import com.norvenia.jiayou.bean.YinLianBean;
import com.norvenia.jiayou.bean.YinLianPayBean;
import com.norvenia.jiayou.presenter.GetOilCardPresenter;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.CheckNetUtil;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.PayResult;
import com.norvenia.jiayou.util.ToastUtils;
import com.lianlian.base.OnResultListener;
import com.lianlian.securepay.token.SecurePayService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GetOilCardActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.tv_j)
    TextView tvJ;

    /**
     * Created and attached in onCreate before any request is made; the public setters below take
     * the results.
     */
    private GetOilCardPresenter presenter;
    /**
     * Filled from the intent or the package picker; setOilData later adds the express fee to it.
     */
    private String discountMoney;
    /**
     * Amount payable as text; after setOilData has run it also includes the express fee.
     */
    private String realPay;
    private String amount;
    private String recharge_id;
    private String coupon_id;
    private String month;
    /**
     * Stays null until setOilData runs, and the recharge button does nothing while it is null.
     */
    private GetOilCardBean getOilCardBean;
    /**
     * Id of the delivery address; 0 means none is chosen, and the recharge button refuses to go
     * on.
     */
    private int addressId;
    /**
     * Saving text in its display form, such as "(省5.00元)"; setOilData unwraps it before doing
     * arithmetic on it.
     */
    private String saveMoney;

    /**
     * The what code used by messages that carry an Alipay result map from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returned in alipay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GetOilCardActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success onTick does nothing, and navigation waits for the 3000 ms
                        // timer to finish.
                        new CountDownTimer(3000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                Intent intent = new Intent(GetOilCardActivity.this, MoreNewsOrderDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("type", "oil_recharge");
                                startActivity(intent);
                            }
                        }.start();

                    } else {
                        Toast.makeText(GetOilCardActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        new CountDownTimer(3000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // onTick fires at the start and about once a second, so
                                // showLoading is called repeatedly until onFinish hides it.
                                showLoading();
                            }

                            @Override
                            public void onFinish() {
                                hideLoading();
                                Intent intent = new Intent(GetOilCardActivity.this, MoreNewsOrderDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("type", "oil_recharge");
                                startActivity(intent);
                            }
                        }.start();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_oil_card);
        // Views must be bound before tvSh is touched below.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; Event receives every String posted on the
        // default bus.
        EventBus.getDefault().register(this);
        presenter = new GetOilCardPresenter();
        presenter.attachView(this);
        presenter.getDefaultAddress();
        presenter.getPayType();
        getIntent().getStringExtra("type");
        getIntent().getIntExtra("couponAmounts", 0);
        discountMoney = getIntent().getStringExtra("discountMoney");
        realPay = getIntent().getStringExtra("realPay");
        amount = getIntent().getStringExtra("amount");
        recharge_id = getIntent().getStringExtra("recharge_id");
        coupon_id = getIntent().getStringExtra("coupon_id");
        month = getIntent().getStringExtra("month");
        saveMoney = getIntent().getStringExtra("saveMoney");
        // Requests stock and express-fee data for the package that came with the intent.
        presenter.getRecharge("" + month, amount);
        // Underlines the link-style text whose tap opens the image dialog.
        tvSh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSh.getPaint().setAntiAlias(true);//抗锯齿
        // A user who is not logged in goes to login. A logged-in user goes to the address list, or
        // to the add-address screen when there is no usable default.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin()) {
                    // data is the default address from setAddressData; with no consignee there is
                    // nothing to pick from, so the user is sent to add one.
                    if (data == null || TextUtils.isEmpty(data.getConsignee())) {
                        Intent intent = new Intent(GetOilCardActivity.this, AddNewAddressActicity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(GetOilCardActivity.this, AddressActivity.class);
                        // The result reaches onActivityResult, which dispatches on resultCode 1003
                        // rather than on this request code.
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    Intent intent = new Intent(GetOilCardActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Package picker; its reply arrives in onActivityResult with resultCode 1002.
        rlSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetOilCardActivity.this, NewRechargeActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 1002);
            }
        });
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: package chosen, address set, stock left. The stock check
                // reads getOilCardBean, so a tap before setOilData has run does nothing.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShort("请先选择油卡套餐");
                    return;
                }
                if (addressId == 0) {
                    ToastUtils.showShort("请先选择收获地址");
                    return;
                }
                if (getOilCardBean == null) {
                    return;
                }
                // Only the Sinopec count is checked, so zero stock there blocks payment even if
                // the other count is positive.
                if (getOilCardBean.getData().getSinopec_total() == 0) {
                    ToastUtils.showShort("该油卡已领取完毕");
                    return;
                }
                showBottomDialog();
            }
        });
        tvSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterDialog();
            }
        });
    }

    /**
     * Shows an image in a dialog that closes when the image is tapped or the user touches outside
     * it.
     */
    private void showCenterDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_images);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.sba);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the payment sheet and reveals one row for each method name in paydataList. Names
     * other than alipay, wechat and lianlian are ignored, and a repeated name has no extra effect.
     * Each row checks the network, starts the order request through the presenter and closes the
     * sheet.
     */
    private void showBottomDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this,
                R.style.customDialog);
        View view = View.inflate(this, R.layout.pay_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        for (int i = 0; i < paydataList.size(); i++) {
            if (paydataList.get(i).equals("alipay")) {
                view.findViewById(R.id.ll_ali_pay).setVisibility(View.VISIBLE);
            } else if (paydataList.get(i).equals("wechat")) {
                view.findViewById(R.id.ll_wechat_pay).setVisibility(View.VISIBLE);
            } else if (paydataList.get(i).equals("lianlian")) {
                view.findViewById(R.id.ll_yilian_pay).setVisibility(View.VISIBLE);
            }
        }
        view.findViewById(R.id.ll_wechat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CheckNetUtil reports 1, the tap is ignored and the sheet stays open.
                if (CheckNetUtil.getNetWorkStart(GetOilCardActivity.this) == 1) {
                    return;
                }
                // The WeChat and Alipay rows differ only in the last argument, the method name.
                presenter.getKeyAndValue(recharge_id, coupon_id, amount, addressId + "", "1", "wechat");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetUtil.getNetWorkStart(GetOilCardActivity.this) == 1) {
                    return;
                }
                presenter.getKeyAndValue(recharge_id, coupon_id, amount, addressId + "", "1", "alipay");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_yilian_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetUtil.getNetWorkStart(GetOilCardActivity.this) == 1) {
                    return;
                }
                // LianLian uses a separate request with the same values in a different order and
                // no method name.
                presenter.getFreeCard(recharge_id, addressId + "", coupon_id, amount);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows either the default address or an "add address" prompt, and records its id for the
     * recharge button.
     */
    public void setAddressData(OrderQueRenBen orderBean) {
        if (orderBean == null) {
            tvSb.setText("请添加地址");
            tvSb.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            tvPhone.setVisibility(View.INVISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
            return;
        }
        data = orderBean.getData();
        if (data != null) {
            // addressId is set whenever data exists, independently of the consignee check below.
            addressId = data.getId();
        }
        if (data != null && !TextUtils.isEmpty(data.getConsignee())) {
            // checkTrap runs only for an address that has a consignee to display.
            presenter.checkTrap(orderBean.getData().getId());
            tvSb.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvName.setText(data.getConsignee());
            tvPhone.setText(data.getMobile());
            // When province and city match, the city is left out: province "A", city "A", district
            // "B" and address "C" display as "ABC".
            if (data.getProvince().equals(data.getCity())) {
                tvAddress.setText(data.getProvince() + data.getDistrict() + data.getAddress());
            } else {
                tvAddress.setText(data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress());
            }
        } else {
            tvSb.setText("请添加地址");
            tvSb.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            tvPhone.setVisibility(View.INVISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003 && data != null) {
            NewAddressBean.DataBean.ListBean dataBean = (NewAddressBean.DataBean.ListBean) data.getSerializableExtra("dataBean");
            // The address list sends the id as a string; it must parse as an int or parseInt
            // throws.
            addressId = Integer.parseInt(dataBean.getId());
            presenter.checkTrap(addressId);
            tvName.setText(dataBean.getConsignee());
            tvPhone.setText(dataBean.getMobile());
            if (dataBean.getProvince().equals(dataBean.getCity())) {
                tvAddress.setText(dataBean.getProvince() + dataBean.getDistrict() + dataBean.getAddress());
            } else {
                tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());
            }
        } else if (resultCode == 1002 && data != null) {
            discountMoney = data.getStringExtra("discountMoney");
            realPay = data.getStringExtra("realPay");
            amount = data.getStringExtra("amount");
            recharge_id = data.getStringExtra("recharge_id");
            coupon_id = data.getStringExtra("coupon_id");
            month = data.getStringExtra("month");
            saveMoney = data.getStringExtra("saveMoney");
            // Re-requests stock and fee data so that the display, and the fee added in setOilData,
            // follow the new package.
            presenter.getRecharge(month, amount);
        }
    }

    /**
     * Stores the stock and fee bean that the recharge button needs, then renders it. With no
     * package chosen it shows zeros. Otherwise it shows the package, picks the Sinopec card image
     * by stock and folds the express fee into realPay and discountMoney. Fee, fee text and both
     * stock counts are shown in either case.
     */
    public void setOilData(GetOilCardBean getOilCardBean) {
        this.getOilCardBean = getOilCardBean;
        if (TextUtils.isEmpty(amount)) {
            tvTypeName.setText("选择油卡套餐");
            tvTotalMoney.setText("¥0.00 ");
            tvSaveMoney.setText("(省0.00元)");
        } else {
            iv2.setImageResource(R.mipmap.sycard_unselected);
            if (getOilCardBean.getData().getSinopec_total() == 0) {
                iv1.setImageResource(R.mipmap.shcard_unselected);
            } else {
                iv1.setImageResource(R.mipmap.shcard);
            }
            tvTypeName.setText(amount + "元    " + month + "个月");
            tvTotalMoney.setText("¥" + realPay);
            if (getOilCardBean.getData().getExpress_fee() == 0) {
                // The saving text is unwrapped first, so "(省5.00元)" becomes "5.00". It is then
                // combined with "10" through CalcFloatValue's "+" operation and wrapped again.
                float saving = CalcFloatValue.calcFloatValue(saveMoney.replace("(省", "").replace("元)", ""), "10", "+");
                tvSaveMoney.setText("(省" + saving + "元)");
                tvTotalMoney.setText("¥" + realPay);
            } else {
                // With a non-zero fee, the total shown is realPay combined with "10", and the
                // saving text is shown unchanged.
                float realpaymoney = CalcFloatValue.calcFloatValue(realPay, "10", "+");
                tvTotalMoney.setText("¥" + realpaymoney);
                tvSaveMoney.setText(saveMoney);
            }
            // These two lines run after the display is set, so each call to setOilData folds the
            // fee into the stored values again.
            realPay = String.valueOf(CalcFloatValue.calcFloatValue(realPay, getOilCardBean.getData().getExpress_fee()+"", "+"));
            discountMoney = String.valueOf(CalcFloatValue.calcFloatValue(discountMoney, getOilCardBean.getData().getExpress_fee()+ "", "+"));
        }
        tv2.setText("("+getOilCardBean.getData().getExpress_text()+")");
        tvPrice.setText("¥" + getOilCardBean.getData().getExpress_fee());
        tvNumber.setText("剩余" + getOilCardBean.getData().getSinopec_total() + "张");
        tvNumbers.setText("剩余" + getOilCardBean.getData().getPetroChina_total() + "张");
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands the
     * result map to mHandler on the main thread.
     */
    private void alipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(GetOilCardActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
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

    private void wxPay(WechatPayBean.DataBean dataBean) {
        // Fills a PayReq from the server's prepay data and hands it to the WeChat app.
        // "Sign=WXPay" is the fixed package value that WeChat Pay expects for app payments. No
        // outcome is returned here.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(GetOilCardActivity.this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = dataBean.appid;
        request.partnerId = dataBean.partnerid;
        request.prepayId = dataBean.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.noncestr;
        request.timeStamp = dataBean.timestamp;
        request.sign = dataBean.sign;
        wxApi.sendReq(request);// 发送调起微信的请求
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when the activity is not on the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  //取消监听
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if (event.equals("11")) {
            hideLoading();
        } else if (event.equals("refresh")) {
            presenter.getDefaultAddress();
        } else {
            if (order_id == null) {
                return;
            }
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                    Intent intent = new Intent(GetOilCardActivity.this, MoreNewsOrderDetailActivity.class);
                    // The round trip through parseInt requires order_id to be a decimal integer
                    // string.
                    intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                    intent.putExtra("type", "oil_recharge");
                    startActivity(intent);
                }
            }.start();
        }
    }

    /**
     * Fixed arguments passed to SecurePayService.securePay in yilianpay.
     */
    private int mType = 1;
    private boolean mIsAutoGetSms = false;

    // 认证支付结果
    OnResultListener mResultListener = new OnResultListener() {

        /**
         * 认证支付所有结果回调都走这个方法
         */
        @Override
        public void onResult(JSONObject jsonObject) {
            // Maps the LianLian result JSON onto YinLianPayBean so that ret_code can be read.
            YinLianPayBean bean = new Gson().fromJson(jsonObject.toString(), YinLianPayBean.class);
            // On "0000" the unchanged JSON goes to the presenter as a JSON request body; either
            // way the order detail screen follows.
            if (bean.getRet_code().equals("0000")) {
                ToastUtils.showShort("支付成功");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                presenter.setData(body);
            } else {
                ToastUtils.showShort("支付失败");
            }
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    showLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                    Intent intent = new Intent(GetOilCardActivity.this, MoreNewsOrderDetailActivity.class);
                    intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                    intent.putExtra("type", "oil_recharge");
                    startActivity(intent);
                }
            }.start();
        }
    };

    /**
     * Handles the LianLian order reply. It records the order id before launching payment with the
     * pay URL, because mResultListener reads order_id when the result arrives.
     */
    public void getFreeCard(String data) {
        YinLianBean yinLianBean = new Gson().fromJson(data, YinLianBean.class);
        order_id = yinLianBean.getData().getOrder_id() + "";
        yilianpay(yinLianBean.getData().getPay_info().getUrl());
    }

    private void yilianpay(String result) {
        SecurePayService.securePay(GetOilCardActivity.this, result, mType, mResultListener, mIsAutoGetSms);// 支付接口
    }

    /**
     * Method names from setPayType; the list is empty until then, so a sheet opened earlier
     * reveals no rows through its loop.
     */
    public List<String> paydataList = new ArrayList<>();

    public void setPayType(List<String> paydataList) {
        this.paydataList = paydataList;
    }

    /**
     * Set by setData or getFreeCard, and read by each navigation to the order detail screen.
     */
    private String order_id;
    public void setAipay(AlipayBean dataBean) {
        alipay(dataBean.getData());
    }

    public void setWexi(WechatPayBean dataBean) {
        wxPay(dataBean.getData());
    }

    /**
     * Default address from setAddressData; null until then, and rl's click treats null as having
     * no address.
     */
    OrderQueRenBen.DataBean data;

    public void setData(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Shows tvJ unless isFirstFrag is true; the Boolean is unboxed, so it must not be null.
     */
    public void chooseData(Boolean isFirstFrag) {
        if (isFirstFrag){
            tvJ.setVisibility(View.GONE);
        } else {
            tvJ.setVisibility(View.VISIBLE);
        }
    }

}
