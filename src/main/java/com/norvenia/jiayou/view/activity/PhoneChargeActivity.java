/*
 * Runs a phone top-up screen with two modes, monthly packages and direct charge, and the mode is
 * known only from the text in tvType. A PhoneChargePresenter fetches item lists, coupons and
 * detail rows and returns them through setAllMobile, setMobile, setCoupon and setDatial.
 * ChangePhoneAdapter reports taps through changeId. After each list arrives, and after each tap,
 * amount step or picked coupon, resetMoney or resetMobileMoney works out the price to pay and the
 * saving from the selected item and the coupon text in tvYh. The recharge button checks login and
 * the number, then hands the selected item and those prices to NewsPayActivity as intent extras.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.ChangePhoneAdapter;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.MobileAllBean;
import com.norvenia.jiayou.bean.MobileBean;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.PhoneChargePresenter;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.CheckPhoneUtils;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.DialogUtilsShow;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneChargeActivity extends BaseActivity implements OnChangePackageListener {
    @BindView(R.id.tv_combo)
    TextView tvCombo;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_jihua)
    RelativeLayout rlJihua;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_amount)
    TextView tvMoney;
    @BindView(R.id.tv_youhui)
    TextView tvYh;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.txt_recharge_detial)
    TextView txt_recharge_detial;
    PhoneChargePresenter presenter;
    private ChangePhoneAdapter changePhoneAdapter;
    /**
     * Index into whichever list is showing. Each list, when it arrives, starts again at its first
     * item, as the adapter does.
     */
    public int changeId = 0;
    /**
     * Package list; null until setAllMobile runs, and read at index changeId.
     */
    private MobileAllBean mobileAllBean;
    /**
     * Direct-charge list; null until setMobile runs.
     */
    private MobileBean mobileBean;
    /**
     * -1 means no coupon is picked. A coupon result stores its amount here, any other non-zero
     * result stores -2, and choosing another item resets it to -1.
     */
    private int amountes = -1;
    /**
     * Id of the picked coupon; it is 0 until a coupon result arrives, and only package orders send
     * it.
     */
    private int coupon_id;
    /**
     * Package amount times its months, set by resetMoney and sent as discountMoney.
     */
    float totalMoney;
    /**
     * Price to pay in package mode; it is sent as realPay, and directRealPay plays the same part
     * for direct mode.
     */
    private float packageRealPay;
    private float directRealPay;

    /**
     * Filled in place by setDatial, so the detail dialog always gets this same list object, which
     * stays empty until the first reply.
     */
    List<DetailNewBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_charge);
        // Binding must come before initView, because initView uses every bound view.
        ButterKnife.bind(this);
        // Lets Event receive posted strings; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        presenter = new PhoneChargePresenter();
        // The view must be attached before any request; the screen opens by loading packages.
        presenter.attachView(this);

        presenter.getAllMeal();

        txt_recharge_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtilsShow.showDialogCenter(PhoneChargeActivity.this, dataBeanList);
            }
        });
        // The grid has three columns; the adapter is attached only when a list arrives, in
        // setAllMobile or setMobile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        changePhoneAdapter = new ChangePhoneAdapter(this);
        changePhoneAdapter.setOnChangePackageListener(this);

        tvCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This exact string is the mode flag compared by the recharge button, changeId and
                // onActivityResult, so every copy must match.
                tvType.setText("选择话费充值套餐");
                tvCombo.setBackgroundResource(R.drawable.tv_press);
                tvCharge.setBackgroundResource(R.drawable.tv_unpress);
                view1.setVisibility(View.VISIBLE);
                rlJihua.setVisibility(View.VISIBLE);
                llItem.setVisibility(View.VISIBLE);
                views.setVisibility(View.VISIBLE);
                // The spinner is hidden again in setAllMobile or setMobile when the list comes
                // back.
                showLoading();
                presenter.getAllMeal();
            }
        });
        tvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("选择话费充值金额");
                tvCharge.setBackgroundResource(R.drawable.tv_press);
                tvCombo.setBackgroundResource(R.drawable.tv_unpress);
                // Hides the month plan and the amount stepper, since each direct item carries its
                // own amount.
                view1.setVisibility(View.GONE);
                rlJihua.setVisibility(View.GONE);
                llItem.setVisibility(View.GONE);
                views.setVisibility(View.GONE);
                showLoading();
                presenter.getMeal();
                tvContent.setText("即时充值,当天购买后2-48小时内到账");
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a full 11-digit number is classed. At any other length the last icon stays,
                // so deleting one digit from a valid number leaves the carrier icon showing.
                if (s.length() == 11) {
                    if (CheckPhoneUtils.isChinaUnicomPhoneNum(s.toString())) {
                        ivType.setVisibility(View.VISIBLE);
                        ivType.setImageResource(R.mipmap.liantong);
                    } else if (CheckPhoneUtils.isChinaMobilePhoneNum(s.toString())) {
                        ivType.setVisibility(View.VISIBLE);
                        ivType.setImageResource(R.mipmap.yidong);
                    } else if (CheckPhoneUtils.isChinaTelecomPhoneNum(s.toString())) {
                        ivType.setVisibility(View.VISIBLE);
                        ivType.setImageResource(R.mipmap.dianxing);
                    } else {
                        ivType.setVisibility(View.VISIBLE);
                        ivType.setImageResource(R.mipmap.liantong);
                    }
                }
                if (TextUtils.isEmpty(s)) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.mipmap.ivphone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires the watcher's empty branch, which sets the same
                // generic icon.
                etPhone.setText("");
                ivType.setImageResource(R.mipmap.ivphone);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps by 50 within 50 to 500. At 450, a tap gives 500, and at 500 the tap is
                // refused with a toast.
                int amount = Integer.parseInt(tvMoney.getText().toString());
                if (amount >= 500) {
                    ToastUtils.showShort("充值金额不能大于500元");
                } else {
                    amount = amount + 50;
                    tvMoney.setText("" + amount);

                    // Recomputes package prices for the new amount; the stepper shows only in
                    // package mode.
                    resetMoney(tvMoney.getText().toString());
                }
            }
        });
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amounts = Integer.parseInt(tvMoney.getText().toString());
                if (amounts <= 50) {
                    ToastUtils.showShort("充值金额不能少于50元");
                } else {
                    amounts = amounts - 50;
                    tvMoney.setText("" + amounts);
                    resetMoney(tvMoney.getText().toString());
                }
            }
        });
        tvYh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users only get a toast here; other users are sent to the login screen.
                if (LoginUtils.isLogin()) {
                    ToastUtils.showShort("没有可用优惠券");
                } else {
                    startActivity(new Intent(PhoneChargeActivity.this, NewLoginActivity.class));
                }
            }
        });
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转充值页面
                if (!LoginUtils.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    startActivity(new Intent(PhoneChargeActivity.this, NewLoginActivity.class));
                    return;
                }
                // The number is checked only after login, so a logged-out user sees the login
                // prompt first.
                if (!CheckTextUtil.isMobileNO(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                Intent intent = new Intent(PhoneChargeActivity.this, NewsPayActivity.class);
                if (tvType.getText().toString().trim().equals("选择话费充值套餐")) {
                    // Any failure here, such as the list not loaded yet, an index out of range or
                    // a discount that is not a number, shows the choose-package toast and returns,
                    // so no pay screen starts.
                    try {
                        intent.putExtra("type", mobileAllBean.getData().getList().get(changeId).getName());
                        intent.putExtra("amount", tvMoney.getText().toString().trim());
                        // With an amount of 100 and 12 months, this sends "1200.0".
                        intent.putExtra("discountMoney", "" + totalMoney);
                        intent.putExtra("couponAmounts", amountes);
                        intent.putExtra("recharge_id", "" + mobileAllBean.getData().getList().get(changeId).getId());
                        intent.putExtra("mobile", etPhone.getText().toString().trim());
                        intent.putExtra("coupon_id", "" + coupon_id);
                        intent.putExtra("mouth", "" + mobileAllBean.getData().getList().get(changeId).getMonths());
                        intent.putExtra("realPay", "" + packageRealPay);
                        // A discount of "95" is sent as "0.95".
                        intent.putExtra("discount", "" + Float.parseFloat(mobileAllBean.getData().getList().get(changeId).getDiscount()) / 100);
                        intent.putExtra("oil_type", "mobile_recharge");
                        intent.putExtra("titleName", mobileAllBean.getData().getList().get(changeId).getName());
                    } catch (Exception e) {
                        ToastUtils.showShort("请先选择充值套餐");
                        return;
                    }
                } else {
                    try {
                        // A key of "100" gives the title "100元话费直充", and the value is the price
                        // charged.
                        intent.putExtra("titleName", mobileBean.getData().getList().get(changeId).getConfig_key() + "元话费直充");
                        intent.putExtra("type", mobileBean.getData().getList().get(changeId).getConfig_value() + "话费直充");
                        intent.putExtra("amount", "" + mobileBean.getData().getList().get(changeId).getConfig_key());
                        intent.putExtra("discountMoney", "" + mobileBean.getData().getList().get(changeId).getConfig_value());
                        intent.putExtra("couponAmounts", amountes);
                        intent.putExtra("oil_card_id", "");
                        intent.putExtra("mobile", etPhone.getText().toString().trim());
                        intent.putExtra("realPay", "" + directRealPay);
                        intent.putExtra("oil_type", "mobile_recharge");
                        // The value is divided by the key, so 98 over 100 sends about 0.98.
                        intent.putExtra("discount", "" + CalcFloatValue.calcFloatValue(mobileBean.getData().getList().get(changeId).getConfig_value() + "", mobileBean.getData().getList().get(changeId).getConfig_key() + "", "/"));
                    } catch (Exception e) {
                        ToastUtils.showShort("请先选择充值套餐");
                        return;
                    }
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Recomputes package-mode prices from content, the amount text, and the selected package. Any
     * exception, for example mobileAllBean still null before setAllMobile, is caught and leaves
     * the views as they were.
     */
    private void resetMoney(String content) {
        try {
            txt_recharge_detial.setText("" + mobileAllBean.getData().getList().get(changeId).getMonths() + "个月");
            // Asks for the detail rows for this amount and month count; they come back through
            // setDatial.
            presenter.queryDetail(content, mobileAllBean.getData().getList().get(changeId).getMonths() + "");

            MobileAllBean.DataBean.ListBean listBean = mobileAllBean.getData().getList().get(changeId);
            int months = listBean.getMonths();
            String discount = Float.parseFloat(listBean.getDiscount()) / 100 + "";
            // The coupon reply reaches setCoupon later, so the code below reads tvYh as it stands
            // now.
            if (LoginUtils.isLogin()) {
                presenter.queryCoupon(content, listBean.getId());
            } else {
                if (amountes != -1) {
                    tvYh.setText("-" + amountes);
                } else {
                    tvYh.setText("可用优惠券0张");
                }
            }

            // Example: content "100", 12 months and discount "95" give a total of 1200, a
            // discounted value of 1140 and a saving of 60. A tvYh of "-10" raises the saving to 70
            // and the price to 1130.
            totalMoney = CalcFloatValue.calcFloatValue(content, months + "", "*");
            float dis = CalcFloatValue.calcFloatValue(totalMoney + "", discount, "*");
            float se = CalcFloatValue.calcFloatValue(totalMoney + "", dis + "", "-");
            // tvYh holds one of three forms: "可用优惠券0张" (none), "N张" (coupons available, none
            // picked) or "-amount" (picked); only a picked coupon adds to the saving.
            if (!tvYh.getText().toString().contains("张")) {
                String yh = tvYh.getText().toString().trim();
                if (yh.contains("-")) {
                    String couponAmount = yh.replace("-", "");
                    se = CalcFloatValue.calcFloatValue(se + "", couponAmount, "+");
                } else {
                    se = CalcFloatValue.calcFloatValue(se + "", yh, "+");
                }
            }
            packageRealPay = CalcFloatValue.calcFloatValue(totalMoney + "", se + "", "-");
            tvTotalMoney.setText("¥" + packageRealPay);
            tvSaveMoney.setText("(省" + se + "元)");
        } catch (Exception e) {
        }
    }


    /**
     * mobileBean must be stored before resetMobileMoney, which reads it at once.
     */
    public void setMobile(MobileBean mobileBean) {
        hideLoading();
        this.mobileBean = mobileBean;
        changeId = 0;
        recyclerView.setAdapter(changePhoneAdapter);
        changePhoneAdapter.setMobilePhone(mobileBean);
        changePhoneAdapter.setType(0);
        resetMobileMoney();
    }

    /**
     * Stores the list before resetMoney runs, since resetMoney reads mobileAllBean at changeId.
     */
    public void setAllMobile(MobileAllBean mobileAllBean) {
        hideLoading();
        recyclerView.setAdapter(changePhoneAdapter);
        this.mobileAllBean = mobileAllBean;
        changeId = 0;
        changePhoneAdapter.setAllMobilePhone(mobileAllBean);
        changePhoneAdapter.setType(1);
        resetMoney(tvMoney.getText().toString().trim());
    }


    /**
     * The adapter calls this with the tapped position. Any picked coupon is cleared because it
     * belonged to the previous item, then prices are recomputed for the current mode.
     */
    @Override
    public void changeId(int id) {
        amountes = -1;
        changeId = id;
        if (tvType.getText().toString().trim().equals("选择话费充值套餐")) {
            resetMoney(tvMoney.getText().toString().trim());
        } else {
            resetMobileMoney();
        }
    }

    /**
     * Unlike resetMoney, this has no catch, so a null mobileBean throws.
     */
    private void resetMobileMoney() {
        // Example: key "100" and value "98" give a saving of 2 and a price of 98. A tvYh of "-5"
        // makes the saving 7 and the price 93.
        String configKey = mobileBean.getData().getList().get(changeId).getConfig_key();
        String configValue = mobileBean.getData().getList().get(changeId).getConfig_value();
        float se = CalcFloatValue.calcFloatValue(configKey + "", configValue + "", "-");
        if (LoginUtils.isLogin()) {
            // Direct items are queried with item id 0, while packages pass their own id.
            presenter.queryCoupon(configKey + "", 0);
        } else {
            if (amountes != -1) {
                tvYh.setText("-" + amountes);
            } else {
                tvYh.setText("可用优惠券0张");
            }
        }
        if (!tvYh.getText().toString().contains("张")) {
            String yh = tvYh.getText().toString().trim();
            if (yh.contains("-")) {
                String couponAmount = yh.replace("-", "");
                se = CalcFloatValue.calcFloatValue(se + "", couponAmount, "+");
            } else {
                se = CalcFloatValue.calcFloatValue(se + "", yh, "+");
            }
        }

        directRealPay = CalcFloatValue.calcFloatValue(configKey + "", se + "", "-");
        tvTotalMoney.setText("¥" + directRealPay);
        tvSaveMoney.setText("(省" + se + "元)");
    }

    /**
     * With no coupons, tvYh shows zero and stops taking taps. Otherwise it shows the count, or
     * keeps "-amount" if a coupon is already picked.
     */
    public void setCoupon(NewCouponBean couponBean) {
        if (couponBean.getData().getCount() == 0) {
            tvYh.setText("可用优惠券0张");
            tvYh.setClickable(false);
        } else {
            if (amountes == -1) {
                tvYh.setText(couponBean.getData().getCount() + "张");
            } else {
                tvYh.setText("-" + amountes);
            }
            tvYh.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 with data carries a picked coupon's amount and id. The price is then
        // recomputed in whichever mode is showing.
        if (resultCode == 1001 && data != null) {
            amountes = data.getIntExtra("amount", 0);
            coupon_id = data.getIntExtra("coupon_id", 0);
            tvYh.setText("-" + amountes);
            if (tvType.getText().toString().trim().equals("选择话费充值套餐")) {
                resetMoney(tvMoney.getText().toString().trim());
            } else {
                resetMobileMoney();
            }
        } else if (resultCode != 0) {
            // A result code of 0 leaves amountes unchanged.
            amountes = -2;
        }
    }


    /**
     * Replaces the contents without replacing the list object, which the detail dialog relies on.
     */
    public void setDatial(List<DetailNewBean.DataBean.ListBean> listBeans) {

        dataBeanList.clear();
        dataBeanList.addAll(listBeans);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run even when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread. Only the string "200" triggers a package-price recompute with the
     * current amount, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String data) {
        if (data.equals("200")) {
            resetMoney(tvMoney.getText().toString());
        }
    }
}
