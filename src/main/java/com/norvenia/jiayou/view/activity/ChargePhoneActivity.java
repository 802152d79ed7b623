/*
 * Runs the phone top-up screen, a two-page ViewPager where page 0 is a package with a monthly
 * amount and page 1 is a direct top-up. The tvCombo and tvCharge tabs switch pages, and
 * onPageSelected restyles the tabs. On creation the screen fetches the top-up packages only to
 * keep their discount. Each page has an amount field that a stepper moves by 50 and a watcher caps
 * at 500. Each page also has a recharge button that checks the shared phone field and opens
 * PayActivity with the page kind, amount, phone number and, when known, the discounted price.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.ChangePhoneAdapter;
import com.norvenia.jiayou.bean.ChargeBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 话费
 */
public class ChargePhoneActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnChangePackageListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_combo)
    TextView tvCombo;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    /**
     * Underline bars for the two tabs; onPageSelected colours the active one blue and the other
     * grey.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    // The discount factor of the top-ups (api/mobile_recharge), e.g. "0.98": 300 costs 294.0.
    private String discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_phone);
        ButterKnife.bind(this);
        viewPager.setCurrentItem(0);
        // Pages are built by MyViewPagerAdapter; page 0 is the package page and page 1 is direct
        // top-up, matching the tvCombo and tvCharge taps below.
        viewPager.setAdapter(new MyViewPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        // 套餐
        RxView.clicks(tvCombo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewPager.setCurrentItem(0);
            }
        });
        // 直接充值
        RxView.clicks(tvCharge).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                viewPager.setCurrentItem(1);
            }
        });
        tvTitle.setText("话费充值");
        // This package request serves only to read the discount; until it succeeds, discount stays
        // null and the recharge button sends a null realPay.
        RetrofitUtil.getService().getTaoCan().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Object>>() {
                    @Override
                    public void call(Response<Object> response) {
                        // getTaoCan yields an untyped Response<Object>, so it is written back to
                        // JSON and re-read as ChargeBean to reach getDiscount. In RxJava 1, an
                        // exception thrown here, such as from missing data, is routed to the error
                        // action below and shows its toast.
                        discount = new Gson().fromJson(new Gson().toJson(response), ChargeBean.class).getData().getDiscount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the tab styling changes here. Position 0 shows discounts_pressed and highlights
        // tvCombo and view1; any other position moves the blue to tvCharge and view2.
        if (position == 0) { // 套餐
            iv.setImageResource(R.drawable.discounts_pressed);
            tvCombo.setTextColor(Color.parseColor("#3599fc"));
            tvCharge.setTextColor(Color.parseColor("#666666"));
            view1.setBackgroundColor(Color.parseColor("#3599fc"));
            view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else { // 直接充值
            iv.setImageResource(R.drawable.discounts_normal);
            tvCharge.setTextColor(Color.parseColor("#3599fc"));
            tvCombo.setTextColor(Color.parseColor("#666666"));
            view2.setBackgroundColor(Color.parseColor("#3599fc"));
            view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void changeId(int id) {

    }

    /**
     * Builds two pages from the same charge_phone_item layout, and initView then customises each
     * one by position. Each page is added to the container and returned as its own key, which is
     * why isViewFromObject compares by identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(ChargePhoneActivity.this, R.layout.charge_phone_item, null);
            initView(view, position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Wires one pager page. Position 0 shows the monthly amount row, the explanation block and the
     * package label with a phone icon; position 1 hides those and labels the grid for picking an
     * amount. Both pages get a three-column ChangePhoneAdapter grid reporting to this activity's
     * changeId. Both also get the minus/plus stepper, the amount watcher and a recharge button.
     */
    private void initView(View view, int position) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Declared final so the click handlers and watcher below can read this page's own amount
        // field.
        final EditText inputMoneyView = (EditText) view.findViewById(R.id.et_input_money);
        ImageView reduceView = (ImageView) view.findViewById(R.id.iv_addoil_reduce);
        ImageView ivPlus = (ImageView) view.findViewById(R.id.iv_addoil_plus);
        TextView tvChargeMoney = (TextView) view.findViewById(R.id.tv_charge_money);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        View rl = view.findViewById(R.id.rl_shouming);
        Button buttonRecharge = (Button) view.findViewById(R.id.btn_recharge);
        View llCharge = view.findViewById(R.id.ll_charge);


        if (position == 0) {
            llCharge.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            tvChargeMoney.setVisibility(View.VISIBLE);
            tvChargeMoney.setText("月充值金额(元)");
            tvType.setText("自选话费套餐");
            Drawable img = ContextCompat.getDrawable(this, R.drawable.cellphone);
            // setCompoundDrawables draws nothing without bounds, so they are set first; both use
            // the intrinsic width, making the icon square.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicWidth());
            tvType.setCompoundDrawables(img, null, null, null);
        } else {
            llCharge.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            tvChargeMoney.setVisibility(View.GONE);
            tvType.setText("选择充值金额");
            Drawable img = ContextCompat.getDrawable(this, R.drawable.money);
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicWidth());
            tvType.setCompoundDrawables(img, null, null, null);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(ChargePhoneActivity.this, 3));
        ChangePhoneAdapter adapter = new ChangePhoneAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnChangePackageListener(this);

        // Steps the amount down by 50 with a floor: 150 becomes 100 and 100 becomes 50, while at
        // 50 or below a toast refuses the step. An empty field only shows a prompt.
        RxView.clicks(reduceView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                    ToastUtils.showShort("请输入金额");

                } else {
                    int num = Integer.parseInt(inputMoneyView.getText().toString());

                    if (num<=50){
                        ToastUtils.showShort("充值金额不能少于50元");
                    }else {
                        inputMoneyView.setText(num -50 + "");
                    }
                }
            }
        });


        // Steps the amount up by 50 with a ceiling: 450 becomes 500, and at 500 or above a toast
        // refuses the step.
        RxView.clicks(ivPlus).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                int num = Integer.parseInt(inputMoneyView.getText().toString());
                if (num>=500){
                    ToastUtils.showShort("充值金额不能大于500元");

                }else {
                    inputMoneyView.setText(num + 50 + "");
                }
            }
        });

        RxView.clicks(buttonRecharge).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The phone field belongs to the activity, so both pages check the same number.
                // Fewer than 11 characters after trimming clears the field; otherwise PayActivity
                // is opened with the page's kind, amount and number.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("你还没有输入电话号码,请先输入电话号码");
                }else if (etPhone.getText().toString().trim().length()<11){
                    ToastUtils.showShort("输入电话号码不正确,请重新输入");
                    etPhone.setText("");
                }else {
                    // PayActivity reads the top-up from these extras (no coupon here), realPay the
                    // amount at the discount.
                    startActivity(new Intent(ChargePhoneActivity.this, PayActivity.class)
                            .putExtra("type", tvType.getText().toString()).putExtra("couponAmounts", -1)
                            .putExtra("amount", inputMoneyView.getText().toString())
                            .putExtra("realPay", discount == null ? null
                                    : CalcFloatValue.calcFloatValue(inputMoneyView.getText().toString(), discount, "*") + "")
                            .putExtra("mobile", etPhone.getText().toString().trim()));
                }
            }
        });

        // Keeps the typed amount in range by rewriting the field: clearing it puts back "50", and
        // anything above 500, say 650, becomes "500". Values below 50 are left as typed, since
        // only the upper end is checked. Each setText fires this watcher again, which stops once
        // the text is "50" or "500".
        inputMoneyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)){
                    inputMoneyView.setText("50");
                }else {
                    String str = s.toString();
                    if (Integer.parseInt(str)>500){
                        inputMoneyView.setText("500");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
