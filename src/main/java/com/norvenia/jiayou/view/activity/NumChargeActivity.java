/*
 * Runs a phone top-up screen with two modes, a monthly package plan and a direct top-up, and the
 * text of tvType says which one is active. Data from the presenter's getCharge arrives through
 * getTaoCan. That method fills items, amounts and discount, builds the three-column grid and asks
 * for coupons. Grid picks come back through changeId, which stores the index in chageId;
 * getTotalJine then turns the current index and amount into the shown total and savings. Coupon
 * lists arrive in update, resetMoney counts the coupons that qualify for the active mode, and the
 * recharge button passes the figures to PhonePayActivity as intent extras.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.ChangePhoneAdapter;
import com.norvenia.jiayou.bean.ChargeBean;
import com.norvenia.jiayou.bean.CouponBean;
import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.ChargePhonePresenter;
import com.norvenia.jiayou.ui.RechargeDetailDialogs;
import com.norvenia.jiayou.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NumChargeActivity extends BaseActivity implements OnChangePackageListener {
    @BindView(R.id.tv_combo)
    TextView tvCombo;
    @BindView(R.id.tv_charge)
    TextView tvCharge;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_jihua)
    RelativeLayout rlJihua;
    @BindView(R.id.tv_shouming)
    TextView tvShouMing;
    /**
     * Found by findViewById in onCreate rather than bound, so it is null until onCreate has run.
     */
    RecyclerView recyclerView;
    EditText inputMoneyView;
    private TextView tvTotalMoney;
    ImageView reduceView;
    /**
     * Starts empty, so the guarded click handlers return early until getTaoCan replaces this with
     * the response's items.
     */
    private List<ChargeBean.DataBean.ItemsBean> items = new ArrayList<>();
    private ChargePhonePresenter chargePhonePresenter;
    /**
     * Index of the picked grid cell, or -1 before any pick and after a tab switch; every lookup
     * then falls back to index 0. The same index is used for items in package mode and for amounts
     * in direct mode.
     */
    int chageId = -1;
    private List<CouponBean> listItems = new ArrayList<>();
    private ImageView ivPlus;
    private Button buttonRecharge;
    private String selectedAmount;

    private View llCharge;
    private TextView tvChargeMoney;
    private TextView tvType;
    private TextView tvYh;
    private TextView tvRechargeDetail;
    /**
     * Direct-mode payable amount; saveMoney (below) is the matching discount, and both are sent as
     * the "total" and "save" extras.
     */
    private float totalMoney;
    private TextView tvSvaeMoney;
    private float saveMoney;
    private float months;
    private String taocanDiscount;
    /**
     * Null until the first response arrives; the direct-tab handler checks this before computing
     * totals.
     */
    private List<String> amounts;
    private String discount;
    /**
     * Package-mode savings, computed as months times the monthly amount minus doubleTotal (the
     * discounted package total).
     */
    private float packageSaveMoney;
    private float doubleTotal;
    /**
     * Held as a double but sent as an int string in the "use_coupon_id" extra, so any fractional
     * part is dropped.
     */
    private double taocanId;
    private View rlShouming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the bound views are looked up in
        // the inflated layout.
        setContentView(R.layout.activity_charge_number);
        ButterKnife.bind(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        inputMoneyView = (EditText) findViewById(R.id.et_input_money);
        reduceView = (ImageView) findViewById(R.id.iv_addoil_reduce);
        ivPlus = (ImageView) findViewById(R.id.iv_addoil_plus);
        tvChargeMoney = (TextView) findViewById(R.id.tv_charge_money);
        tvType = (TextView) findViewById(R.id.tv_type);
        rlShouming = findViewById(R.id.rl_shouming);
        tvYh = (TextView) findViewById(R.id.tv_youhui);
        tvRechargeDetail = (TextView) findViewById(R.id.txt_recharge_detial);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvSvaeMoney = (TextView) findViewById(R.id.tv_saveMoney);
        buttonRecharge = (Button) findViewById(R.id.btn_recharge);
        llCharge = findViewById(R.id.ll_charge);
        // throttleFirst keeps the first click and drops any further clicks within 500 ms. Without
        // it, double taps would send repeated getCharge calls.
        RxView.clicks(tvCombo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                inputMoneyView.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.discounts_pressed);
                tvCombo.setTextColor(Color.parseColor("#3599fc"));
                tvCharge.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#3599fc"));
                view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tvRechargeDetail.setVisibility(View.VISIBLE);
                llCharge.setVisibility(View.VISIBLE);
                rlShouming.setVisibility(View.VISIBLE);
                rlJihua.setVisibility(View.VISIBLE);
                tvChargeMoney.setVisibility(View.VISIBLE);
                tvChargeMoney.setText("月充值金额(元)");
                tvType.setText("自选话费套餐");
                Drawable img = ContextCompat.getDrawable(NumChargeActivity.this, R.drawable.cellphone);
                img.setBounds(0, 0, img
                        .getIntrinsicWidth(), img.getIntrinsicWidth());
                tvType.setCompoundDrawables(img, null, null, null);
                // The new grid starts on its first cell.
                chageId = -1;
                // Reloads the data so that getTaoCan rebuilds the grid for package mode. This is
                // needed because tvType now holds the package label that getTaoCan and
                // getTotalJine check.
                chargePhonePresenter.getCharge();
                // The values come from whatever items holds at the time of the click, once it holds
                // any and the amount field is not empty.
                if (!items.isEmpty() && !TextUtils.isEmpty(inputMoneyView.getText().toString().trim())) {
                    taocanId = items.get(0).getId();
                    taocanDiscount = items.get(0).getDiscount();
                    months = items.get(0).getMonths();
                    float multiply = calcFloatValue(inputMoneyView.getText().toString().trim(), String.valueOf(months), "multiply");
                    doubleTotal = calcFloatValue(String.valueOf(multiply), taocanDiscount, "multiply");
                    packageSaveMoney = calcFloatValue(String.valueOf(doubleTotal), String.valueOf(multiply), "subtract");
                    tvTotalMoney.setText("¥" + doubleTotal);
                    tvSvaeMoney.setText("省" + packageSaveMoney + "元");
                }
            }
        });
        RxView.clicks(tvCharge).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                rlJihua.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                inputMoneyView.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.discounts_normal);
                tvCharge.setTextColor(Color.parseColor("#3599fc"));
                tvCombo.setTextColor(Color.parseColor("#666666"));
                view2.setBackgroundColor(Color.parseColor("#3599fc"));
                view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tvRechargeDetail.setVisibility(View.GONE);
                llCharge.setVisibility(View.GONE);
                // The notes row stays visible in both modes; only its text differs.
                rlShouming.setVisibility(View.VISIBLE);
                tvChargeMoney.setVisibility(View.GONE);
                tvType.setText("选择充值金额");
                tvYh.setText("暂无可用优惠券");
                // Clears any coupon picked in package mode, so a stale reduction is not sent with
                // a direct top-up.
                couponBean = null;
                tvShouMing.setText("*即时充值,当天购买后2-48小时内到账");
                tvYh.setTextColor(Color.parseColor("#999999"));
                Drawable img = ContextCompat.getDrawable(NumChargeActivity.this, R.drawable.money);
                img.setBounds(0, 0, img
                        .getIntrinsicWidth(), img.getIntrinsicWidth());
                tvType.setCompoundDrawables(img, null, null, null);
                chageId = -1;
                chargePhonePresenter.getCharge();
                // Totals use the first amount, once the amounts have arrived.
                if (amounts != null) {
                    // discount passes through String.valueOf, so a null discount becomes "null"
                    // and makes the BigDecimal constructor throw NumberFormatException. Worked
                    // example: with amounts[0] "100" and discount "0.98", the total is 98.0.
                    totalMoney = calcFloatValue(amounts.get(0), String.valueOf(discount), "multiply");
                    // calcFloatValue's "subtract" returns the second argument minus the first, so
                    // the savings come to 100 − 98.0 = 2.0.
                    saveMoney = calcFloatValue("" + totalMoney, amounts.get(0), "subtract");
                    tvTotalMoney.setText("¥" + totalMoney);
                    tvSvaeMoney.setText("省" + saveMoney + "元");
                }
            }
        });
        // The tab handlers above use this presenter, but they run only on later clicks, so it is
        // assigned by the time they fire.
        chargePhonePresenter = new ChargePhonePresenter();
        chargePhonePresenter.attachView(this);
        chargePhonePresenter.getCharge();
        //减少
        RxView.clicks(reduceView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Guards the items.get calls below until the first response has filled items.
                if (items.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                    ToastUtils.showShort("请输入金额");
                } else {
                    // parseInt needs whole-number text; something like "12.5" makes it throw
                    // NumberFormatException.
                    int num = Integer.parseInt(inputMoneyView.getText().toString());
                    // Steps down by 50 and refuses at 50 or below. A value such as 60 still steps
                    // down to 10, because only the current value is checked.
                    if (num <= 50) {
                        ToastUtils.showShort("充值金额不能少于50元");
                    } else {
                        inputMoneyView.setText(num - 50 + "");
                        getTotalJine(num - 50 + "");
                        // Coupons are fetched again because the coupon filter compares against the
                        // changed amount.
                        chargePhonePresenter.getCoupon("" + items.get(chageId == -1 ? 0 : chageId).getId());
                    }
                }
            }
        });
        //增加
        RxView.clicks(ivPlus).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (items.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                int num = Integer.parseInt(inputMoneyView.getText().toString());
                // Refuses at 500 or above, so from 480 a step still reaches 530.
                if (num >= 500) {
                    ToastUtils.showShort("充值金额不能大于500元");
                } else {
                    inputMoneyView.setText(num + 50 + "");
                    getTotalJine(num + 50 + "");
                    if (chageId == -1) {
                        chargePhonePresenter.getCoupon("" + items.get(0).getId());
                    } else {
                        chargePhonePresenter.getCoupon("" + items.get(chageId).getId());
                    }
                }
            }
        });

        // Requires loaded data and an 11-character phone entry. The mode is read from tvType,
        // which decides which figures are sent.
        RxView.clicks(buttonRecharge).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (items.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("你还没有输入电话号码,请先输入电话号码");
                } else if (etPhone.getText().toString().trim().length() < 11) {
                    ToastUtils.showShort("输入电话号码不正确,请重新输入");
                    etPhone.setText("");
                } else {
                    Intent intent = new Intent(NumChargeActivity.this, PhonePayActivity.class);
                    // Extra keys are spelled as they stand, and a receiver must use the same
                    // spelling. In package mode use_coupon_id carries taocanId as a whole number.
                    if (tvType.getText().toString().trim().equals("自选话费套餐")) {
                        intent.putExtra("amoumt", inputMoneyView.getText().toString().trim());
                        intent.putExtra("mobile", etPhone.getText().toString().trim());
                        intent.putExtra("recharge_id", couponBean == null ? "" : couponBean.id);
                        intent.putExtra("ruduce", couponBean == null ? 0.0F : couponBean.amount);
                        intent.putExtra("use_coupon_id", (int) taocanId + "");
                        intent.putExtra("total", doubleTotal + "");
                        intent.putExtra("save", packageSaveMoney + "");
                        startActivity(intent);
                    } else {
                        intent.putExtra("type", 1);
                        // In direct mode chageId indexes amounts, and -1 falls back to the first
                        // amount, matching the default total.
                        intent.putExtra("amoumt", amounts.get(chageId == -1 ? 0 : chageId));
                        intent.putExtra("mobile", etPhone.getText().toString().trim());
                        intent.putExtra("recharge_id", "");
                        intent.putExtra("ruduce", couponBean != null ? couponBean.amount : 0.0F);
                        intent.putExtra("use_coupon_id", "");
                        intent.putExtra("total", totalMoney + "");
                        intent.putExtra("save", saveMoney + "");
                        startActivity(intent);
                    }
                }
            }
        });
        // The label doubles as state: the "none available" text blocks the coupon picker, and any
        // other text opens it.
        tvYh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tvYh.getText().toString().trim().equals("暂无可用优惠券")) {
                    Intent intent = new Intent(NumChargeActivity.this, NumCouponActivity.class);
                    intent.putExtra("numberId", items.get(chageId == -1 ? 0 : chageId).getId() + "");
                    intent.putExtra("numberMoney", inputMoneyView.getText().toString().trim());
                    intent.putExtra("type", 1);
                    // The result is handled in onActivityResult, which checks the result code 1001
                    // and not this request code.
                    startActivityForResult(intent, 7000);
                }
            }
        });

        tvRechargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                int money = Integer.parseInt(inputMoneyView.getText().toString());
                // The dialog receives the selected item (index 0 when nothing is picked) and the
                // whole-number monthly amount.
                RechargeDetailDialogs rechargeDetailDialog = new RechargeDetailDialogs(NumChargeActivity.this, R.style.MyDialogStyle, items.get(chageId == -1 ? 0 : chageId), money);
                rechargeDetailDialog.show();
            }
        });
    }

    /**
     * Recomputes the total and savings for the active mode. In package mode taoCan is the monthly
     * amount; in direct mode the argument is ignored and the amount comes from amounts at the
     * current index.
     */
    private void getTotalJine(String taoCan) {
        if (tvType.getText().toString().trim().equals("自选话费套餐")) {
            if (chageId == -1) {
                // The package fields are set before the empty check, so the recharge extras follow
                // the index even when no amount has been typed.
                taocanId = items.get(0).getId();
                taocanDiscount = items.get(0).getDiscount();
                months = items.get(0).getMonths();
                if (TextUtils.isEmpty(taoCan)) {
                    return;
                }
                float multiply = calcFloatValue(taoCan, String.valueOf(months), "multiply");
                doubleTotal = calcFloatValue(String.valueOf(multiply), taocanDiscount, "multiply");
                // Worked example: typed 100 and 12 months give multiply 1200.0; a discount of
                // "0.95" gives doubleTotal 1140.0; the subtract step gives 1200.0 − 1140.0 = 60.0,
                // shown as "省60.0元".
                packageSaveMoney = calcFloatValue(String.valueOf(doubleTotal), String.valueOf(multiply), "subtract");
                tvTotalMoney.setText("¥" + doubleTotal);
                tvSvaeMoney.setText("省" + packageSaveMoney + "元");
            } else {
                taocanId = items.get(chageId).getId();
                taocanDiscount = items.get(chageId).getDiscount();
                months = items.get(chageId).getMonths();
                if (TextUtils.isEmpty(taoCan)) {
                    return;
                }
                float multiply = calcFloatValue(taoCan, String.valueOf(months), "multiply");
                doubleTotal = calcFloatValue(String.valueOf(multiply), taocanDiscount, "multiply");
                packageSaveMoney = calcFloatValue(String.valueOf(doubleTotal), String.valueOf(multiply), "subtract");
                tvTotalMoney.setText("¥" + doubleTotal);
                tvSvaeMoney.setText("省" + packageSaveMoney + "元");
            }
        } else {
            //普通充值
            if (chageId == -1) {
                // Needs amounts to be loaded; a null list here throws NullPointerException.
                totalMoney = calcFloatValue(amounts.get(0), String.valueOf(discount), "multiply");
                saveMoney = calcFloatValue("" + totalMoney, amounts.get(0), "subtract");
                tvTotalMoney.setText("¥" + totalMoney);
                tvSvaeMoney.setText("省" + saveMoney + "元");
            } else {
                totalMoney = calcFloatValue(amounts.get(chageId), String.valueOf(discount), "multiply");
                saveMoney = calcFloatValue("" + totalMoney, amounts.get(chageId), "subtract");
                tvTotalMoney.setText("¥" + totalMoney);
                tvSvaeMoney.setText("省" + saveMoney + "元");
            }
        }
    }

    /**
     * Converts the response to JSON and parses it back into a ChargeBean. This round trip turns
     * whatever object type was passed in into the typed bean without a cast.
     */
    public void getTaoCan(Object response) {
        String json = new Gson().toJson(response);
        ChargeBean chargeBean = new Gson().fromJson(json, ChargeBean.class);
        amounts = chargeBean.getData().getAmounts();
        discount = chargeBean.getData().getDiscount();
        items = chargeBean.getData().getItems();

        // A new layout manager and adapter are made on each response, so the grid reflects the
        // mode that is active when the data arrive.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        ChangePhoneAdapter adapter = new ChangePhoneAdapter(this);
        recyclerView.setAdapter(adapter);
        if (tvType.getText().toString().trim().equals("自选话费套餐")) {
            adapter.setTaoCan(items, 0);
        } else {
            adapter.setData(amounts, discount, 1);
        }
        // Both amounts and items are read at the same index whichever mode is active, so each must
        // have an entry there.
        if (chageId == -1) {
            selectedAmount = amounts.get(0);
            tvRechargeDetail.setText(items.get(0).getMonths() + "个月");
        } else {
            selectedAmount = amounts.get(chageId);
            tvRechargeDetail.setText(items.get(chageId).getMonths() + "个月");
        }
        // Recomputes the package total for the monthly amount in the input field.
        getTotalJine(inputMoneyView.getText().toString().trim());
        adapter.setOnChangePackageListener(this);

        //获取优惠券
        if (tvType.getText().toString().trim().equals("自选话费套餐")) {
            if (chageId == -1) {
                chargePhonePresenter.getCoupon("" + items.get(0).getId());
            } else {
                chargePhonePresenter.getCoupon("" + items.get(chageId).getId());
            }
        } else {
            // Direct mode asks for coupons with an empty id, while package mode passes the
            // selected item's id.
            chargePhonePresenter.getCoupon("");
        }
    }

    /**
     * Works on exact decimal strings through BigDecimal and returns a float. "subtract" returns t2
     * − t1, the reverse of the argument order. An unknown type returns 0. Text that is not a
     * number, including the "null" made from a null argument, throws NumberFormatException.
     */
    public static float calcFloatValue(String t1, String t2, String type) {
        BigDecimal a = new BigDecimal(String.valueOf(t1));
        BigDecimal b = new BigDecimal(String.valueOf(t2));
        float retValue = 0;
        switch (type) {
            case "add":// 加法
                retValue = a.add(b).floatValue();
                break;

            case "subtract":// 减法
                retValue = b.subtract(a).floatValue();
                break;

            case "multiply":// 乘法
                retValue = a.multiply(b).floatValue();
                break;
            case "divide":// 除法
                // BigDecimal.divide without a MathContext throws ArithmeticException when the
                // quotient has no exact decimal form, as with 1 ÷ 3.
                retValue = a.divide(b).floatValue();
                break;
        }
        return retValue;
    }

    /**
     * Adapter callback with the picked cell's index, which points into items in package mode and
     * into amounts in direct mode.
     */
    @Override
    public void changeId(int id) {
        chageId = id;
        if (tvType.getText().toString().trim().equals("自选话费套餐")) {
            getTotalJine(inputMoneyView.getText().toString().trim());
            tvRechargeDetail.setText(items.get(id).getMonths() + "个月");
            chargePhonePresenter.getCoupon("" + items.get(chageId).getId());
        } else {
            // Passes the amount for symmetry, though the direct branch of getTotalJine reads
            // amounts itself. selectedAmount is then updated for the coupon filter in resetMoney.
            getTotalJine(amounts.get(id));
            selectedAmount = amounts.get(id);
            //获取优惠券
            chargePhonePresenter.getCoupon("");
        }
    }

    /**
     * Null until a coupon is picked, sent as the "ruduce" extra. A switch to direct top-up and
     * each new coupon list clear it, as they reset the label.
     */
    CouponBean couponBean;

    /**
     * Keeps the latest coupon list and recounts the coupons that qualify, which also clears any
     * previous pick.
     */
    public void update(CouponsBean data) {
        // 刷新界面
        listItems = data.items;
        resetMoney(listItems, inputMoneyView);
    }

    /**
     * The coupons that passed the latest filter, rebuilt from empty on each call to resetMoney.
     */
    List<CouponBean> phoneItems = new ArrayList<>();

    /**
     * Chooses the mode from the amount field's visibility, which the tab handlers switch along
     * with tvType. Package mode uses the typed amount and only_recharge 1; direct mode uses
     * selectedAmount and only_recharge 0.
     */
    private void resetMoney(List<CouponBean> listItems, EditText inputMoneyView) {
        phoneItems = new ArrayList<>();
        couponBean = null;
        // An empty coupon list sets the "none" label, which also disables the picker in tvYh's
        // click handler.
        if (listItems.size() == 0) {
            tvYh.setText("暂无可用优惠券");
            tvYh.setTextColor(Color.parseColor("#999999"));
        } else {
            if (inputMoneyView.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < listItems.size(); i++) {
                    // Package mode compares against the typed monthly amount; an empty field
                    // qualifies no coupon.
                    if (listItems.get(i).channel.equals("mobile_recharge") && !TextUtils.isEmpty(inputMoneyView.getText().toString().trim()) && listItems.get(i).min_amount <= Float.parseFloat(inputMoneyView.getText().toString().trim()) && listItems.get(i).status == 1 && listItems.get(i).only_recharge == 1) {
                        phoneItems.add(listItems.get(i));
                    }
                }
                if (phoneItems.size() != 0) {
                    tvYh.setText("可用优惠券" + phoneItems.size() + "张");
                    tvYh.setTextColor(Color.parseColor("#ffff9733"));
                } else {
                    tvYh.setText("暂无可用优惠券");
                    tvYh.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                //直冲
                for (int i = 0; i < listItems.size(); i++) {
                    // selectedAmount must hold numeric text by now; it is set in getTaoCan and
                    // changeId.
                    if (listItems.get(i).channel.equals("mobile_recharge") && listItems.get(i).min_amount <= Float.parseFloat(selectedAmount) && listItems.get(i).status == 1 && listItems.get(i).only_recharge == 0) {
                        phoneItems.add(listItems.get(i));
                    }
                }
                if (phoneItems.size() != 0) {
                    tvYh.setText("可用优惠券" + phoneItems.size() + "张");
                    tvYh.setTextColor(Color.parseColor("#ffff9733"));
                } else {
                    tvYh.setText("暂无可用优惠券");
                    tvYh.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying the code 1001 is accepted, whatever the request code.
        if (resultCode == 1001) {
            if (data != null) {
                couponBean = (CouponBean) data.getSerializableExtra("coupon");
                // The label shows the coupon's reduction as a negative figure; the coupon itself
                // is sent later as the "ruduce" extra.
                tvYh.setText("-" + couponBean.amount);
            }
        }
    }
}
