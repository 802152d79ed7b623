/*
 * Recharges an oil card on a monthly package: the user swipes to a bound card, picks a package
 * from a two-column grid, enters an amount in steps of 100 up to 5000, can apply a coupon, and is
 * then sent to PayActivity with the order. After onCreate checks login, onResume attaches a
 * RechargeOilCardPresenter and asks for cards. Its update callback fills the card pager and
 * package list and queries coupons, and the getCoupon callback runs resetMoney to recompute
 * original, discounted and saved prices. Amount edits and package changes feed into that same
 * coupon-query-then-resetMoney chain, and resetMoney drops any applied coupon each time. A coupon
 * picked on CouponActivity is instead subtracted straight from the totals in onActivityResult.
 */
package com.norvenia.jiayou.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.adapter.RechargeOilCardAdapter;
import com.norvenia.jiayou.adapter.RechargePackageAdapter;
import com.norvenia.jiayou.bean.CouponBean;
import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.bean.OrderInfoBean;
import com.norvenia.jiayou.bean.PackagesBean;
import com.norvenia.jiayou.bean.RechargeBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.common.ShadowTransformer;
import com.norvenia.jiayou.presenter.RechargeOilCardPresenter;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.interfs.RechargeView;
import com.norvenia.jiayou.widget.RechargeDetailDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 加满油
 */

public class RechargeActivity extends BaseActivity implements RechargeView, OnChangePackageListener {
    @BindView(R.id.btn_recharge)
    Button rechargeView;
    @BindView(R.id.ll_rootview)
    LinearLayout rootView;
    @BindView(R.id.vp_oilcard)
    ViewPager oilCardViewpager;
    @BindView(R.id.iv_addoil_reduce)
    ImageView reduceView;
    @BindView(R.id.iv_addoil_plus)
    ImageView plusView;
    @BindView(R.id.et_input_money)
    EditText inputMoneyView;
    @BindView(R.id.rc_choice_money_package)
    RecyclerView recyclerView;
    @BindView(R.id.txt_addoil_time)
    TextView timeView;
    @BindView(R.id.txt_addoil_original_price)
    TextView marketPriceView;
    @BindView(R.id.txt_addoil_discount_price)
    TextView salePriceView;
    @BindView(R.id.txt_addoil_save_price)
    TextView saveMoneyView;
    @BindView(R.id.rl_pay_detail_content)
    RelativeLayout payDetailLayout;
    @BindView(R.id.txt_arrival_time)
    TextView monthMoneyView;
    @BindView(R.id.txt_recharge_detial)
    TextView rechargeDetailView;
    @BindView(R.id.txt_coupon_detial)
    TextView couponView;
    @BindView(R.id.tv_total_money)
    TextView totalMoneyView;
    @BindView(R.id.tv_saveMoney)
    TextView saveMoneyView2;

    /**
     * chooseId indexes packagesBeanList for the selected package, and the click handlers treat a
     * negative value as no package chosen. rechargeMoney is the amount to pay: the discounted
     * price from resetMoney, minus any applied coupon.
     */
    private int chooseId = 0, rechargeMoney = 0;
    private RechargePackageAdapter rechargePackageAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private RechargeOilCardAdapter rechargeOilCardAdapter;
    private RechargeOilCardPresenter rechargeOilCardPresenter;
    /**
     * Card page to restore after update refills the pager; -1 means none, and update sets it back
     * to -1 once it has been used.
     */
    private int cardPos = -1;
    /**
     * Backs the card pager; update appends a placeholder OilCardBean(0) as the last entry, and the
     * recharge button treats that entry as the add-card page.
     */
    private List<OilCardBean> oilCardBeanList = new ArrayList<>();
    private List<PackagesBean> packagesBeanList = new ArrayList<>();
    //优惠券
    private CouponsBean couponsBean;
    /**
     * Last coupon returned from CouponActivity; while it is non-null, onResume skips reloading
     * cards, so the coupon-adjusted totals are not recomputed away.
     */
    CouponBean chosenCoupon;

    /**
     * Coupon currently taken off rechargeMoney and added to saveMoney; resetMoney sets it to null
     * whenever prices are recomputed, and onActivityResult undoes its amount before applying a new
     * one.
     */
    private CouponBean couponBean;
    /**
     * Amount of the applied coupon, added back to rechargeMoney to give the pre-coupon total in
     * the order.
     */
    private int couponMoney = 0;
    private int saveMoney = 0;

    /**
     * Binds the views, then either redirects to login and finishes, or wires up the pager, package
     * grid, click handlers and amount watcher. Every click stream uses throttleFirst, so taps
     * within 500 ms of an accepted tap are dropped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_recharge);
        ButterKnife.bind(this);

        if (!LoginUtils.isLogin()) {
            UIManager.showLogin(this);
            finish();
        } else {
            initPager();
            initRecycler();
            //点击确认充值
            RxView.clicks(rechargeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    //判断油卡是否绑定
                    if (oilCardViewpager.getCurrentItem() == oilCardBeanList.size() - 1) {//绑定新的油卡
                        ToastUtils.showShort("请先绑卡");
                        Intent intent = new Intent(RechargeActivity.this, AddOilCardActivity.class);
                        intent.putExtra("cardPos", oilCardViewpager.getCurrentItem());
                        startActivityForResult(intent, 1002);

                    } else {
                        if (chooseId < 0) {
                            ToastUtils.showShort("请选择充值套餐");
                        } else if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                            ToastUtils.showShort("请输入金额");
                        } else {

                            // Turns the package discount factor into the 折 figure (0.9 * 100 / 10
                            // gives 9) and joins it with the month count to make the label sent to
                            // payment.
                            float discount = packagesBeanList.get(chooseId).discount * 100 / 10;
                            String rechargeType = discount + "折/" + packagesBeanList.get(chooseId).months + "个月";
                            String couponId = "";
                            if (couponBean != null) {
                                couponId = couponBean.id;
                            }

                            float amount = Float.parseFloat(inputMoneyView.getText().toString());
                            // The order total is rechargeMoney + couponMoney, which is the price
                            // before the coupon: with a 1350 discounted price and a 50 coupon,
                            // rechargeMoney is 1300 and the total is 1350.
                            OrderInfoBean orderInfoBean = new OrderInfoBean(rechargeType, rechargeMoney + couponMoney, couponMoney, rechargeMoney,
                                    amount,
                                    oilCardBeanList.get(oilCardViewpager.getCurrentItem()).id, packagesBeanList.get(chooseId).id,
                                    couponId);
                            // Payment starts only when the entered amount is a multiple of 100; an
                            // amount of 250 just shows a toast.
                            if (amount % 100 == 0) {
                                Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                                intent.putExtra("orderInfo", orderInfoBean);
                                // PayActivity reads the order from these extras.
                                intent.putExtra("type", rechargeType);
                                // Parsing "300" as a float gives 300.0, and the int cast makes the
                                // extra "300" rather than "300.0".
                                intent.putExtra("amount", (int) amount + "");
                                intent.putExtra("recharge_id", orderInfoBean.rechargeId);
                                intent.putExtra("oil_card_id", orderInfoBean.cardId);
                                intent.putExtra("coupon_id", couponId);
                                // -1 means no coupon is applied; otherwise the applied coupon's
                                // amount is sent.
                                intent.putExtra("couponAmounts", couponBean == null ? -1 : couponMoney);
                                intent.putExtra("realPay", rechargeMoney + "");
                                intent.putExtra("oil_type", "oil_recharge");
                                RechargeActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.showShort("输入金额必须为100的倍数");
                            }
                        }
                    }
                }
            });

            //点击减
            RxView.clicks(reduceView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                        ToastUtils.showShort("请输入金额");
                    } else {
                        int num = Integer.parseInt(inputMoneyView.getText().toString());
                        // Minus steps down by 100 and stops at 100: at 100 it only shows a toast,
                        // and at 300 it sets 200.
                        if (num <= 100) {
                            ToastUtils.showShort("充值金额不能少于100元");
                        } else {

                            inputMoneyView.setText("" + (num - 100));
                            // setText has already fired the text watcher, which queries coupons;
                            // this direct resetMoney call updates the prices without waiting for
                            // that query.
                            resetMoney(packagesBeanList.get(chooseId), inputMoneyView.getText().toString());
                        }
                    }
                }
            });
            //加
            RxView.clicks(plusView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                        ToastUtils.showShort("请输入金额");
                    } else {
                        int num = Integer.parseInt(inputMoneyView.getText().toString());
                        // Plus is blocked only at 5000 or more, so 4950 steps to 5050, and the
                        // text watcher then clamps that back to 5000.
                        if (num >= 5000) {
                            ToastUtils.showShort("充值金额不能超过5000元");
                        } else {

                            inputMoneyView.setText("" + (num + 100));
                            resetMoney(packagesBeanList.get(chooseId), inputMoneyView.getText().toString());
                        }
                    }
                }
            });
            //点击充值详情
            RxView.clicks(rechargeDetailView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                        ToastUtils.showShort("请输入金额");
                    } else if (chooseId >= 0) {
                        int money = Integer.parseInt(inputMoneyView.getText().toString());
                        RechargeDetailDialog rechargeDetailDialog = new RechargeDetailDialog(RechargeActivity.this, R.style.MyDialogStyle,
                                packagesBeanList.get(chooseId), money);

                        rechargeDetailDialog.show();
                    }

                }
            });
            //点击优惠券
            RxView.clicks(couponView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (TextUtils.isEmpty(inputMoneyView.getText().toString())) {
                        ToastUtils.showShort("请输入金额");
                    } else if (chooseId >= 0) {
                        Intent intent = new Intent(RechargeActivity.this, CouponActivity.class);
                        intent.putExtra("rechargeId", packagesBeanList.get(chooseId).id);

                        // Strips any ¥ sign and surrounding spaces before parsing, and sends the
                        // package id both as rechargeId and as id. The chosen coupon comes back
                        // through onActivityResult with result code 1001.
                        intent.putExtra("payMoney", Float.parseFloat(inputMoneyView.getText().toString().trim().replace("¥", "")));
                        intent.putExtra("id", packagesBeanList.get(chooseId).id);

                        startActivityForResult(intent, 10001);
                    }

                }
            });
            //文本改变监听
            inputMoneyView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Runs on every edit, including the setText calls made by the step buttons, by
                // resetMoney and by this method itself.
                @SuppressLint("StringFormatInvalid")
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Refreshes the per-month label, using a separate string for one-month
                    // packages.
                    if (chooseId >= 0) {
                        if (packagesBeanList.get(chooseId).months == 1) {
                            monthMoneyView.setText(getString(R.string.month_one, charSequence.toString()));
                        } else {
                            monthMoneyView.setText(getString(R.string.month_money, charSequence.toString()));
                        }
                    }
                    // An empty field only shows a toast; there is no parsing and no coupon query.
                    if ("".equalsIgnoreCase(charSequence.toString())) {
                        ToastUtils.showShort("请输入100的倍数");
                    } else {
                        int number = Integer.parseInt(charSequence.toString());//充值金额
                        // Above 5000 the field is reset to 5000, which re-enters this method with
                        // 5000. A value that is not a multiple of 100, or is under 100, only shows
                        // a toast and stays as typed.
                        if (number > 5000) {
                            ToastUtils.showShort("亲,充值金额不能超过5000元");
                            inputMoneyView.setText("5000");
                        } else if (number % 100 != 0) {
                            ToastUtils.showShort("请输入100的倍数");
                        } else if (number < 100) {
                            ToastUtils.showShort("充值金额不能少于100元");
                        }
                        // Coupons are queried with whatever the field holds now, so after the
                        // clamp the value is 5000; the reply reaches getCoupon, which recomputes
                        // the prices.
                        if (chooseId >= 0) {
                            rechargeOilCardPresenter.getCoupon(packagesBeanList.get(chooseId).id,
                                    Float.parseFloat(inputMoneyView.getText().toString()), packagesBeanList.get(chooseId).id);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

    }

    /**
     * Builds a new adapter over oilCardBeanList on each call, which is why update calls it again
     * after refilling the list. The shadow transformer scales the neighbouring cards, and up to
     * three pages on either side stay alive off screen.
     */
    private void initPager() {
        rechargeOilCardAdapter = new RechargeOilCardAdapter(getSupportFragmentManager(), oilCardBeanList);
        oilCardViewpager.setAdapter(rechargeOilCardAdapter);
        mCardShadowTransformer = new ShadowTransformer(oilCardViewpager, rechargeOilCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        oilCardViewpager.setPageTransformer(false, mCardShadowTransformer);
        oilCardViewpager.setOffscreenPageLimit(3);
    }

    /**
     * Lays the packages out in a two-column grid; selections come back through changeId because
     * this activity is the adapter's listener.
     */
    private void initRecycler() {
        rechargePackageAdapter = new RechargePackageAdapter(RechargeActivity.this, packagesBeanList);
        recyclerView.setLayoutManager(new GridLayoutManager(RechargeActivity.this, 2));
        recyclerView.setAdapter(rechargePackageAdapter);
        rechargePackageAdapter.setOnChangePackageListener(this);
    }

    /**
     * Presenter callback with cards and packages. It replaces the card list and appends the
     * add-card placeholder before rebuilding the pager. If a card position is pending, it only
     * restores that page and returns, leaving packages and coupons untouched. Otherwise it
     * replaces the packages and then refreshes coupons and the per-month label.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void update(RechargeBean rechargeBean) {
        if (rechargeBean != null) {
            oilCardBeanList.clear();
            oilCardBeanList.addAll(rechargeBean.oil_cards);
            oilCardBeanList.add(new OilCardBean(0));
            initPager();
            if (cardPos >= 0) {
                oilCardViewpager.setCurrentItem(cardPos);
                cardPos = -1;
                return;
            }
            packagesBeanList.clear();
            packagesBeanList.addAll(rechargeBean.items);
            rechargePackageAdapter.notifyDataSetChanged();
        }
        // Coupons are queried for the first package, whatever chooseId currently holds.
        rechargeOilCardPresenter.getCoupon(packagesBeanList.get(0).id,
                Float.parseFloat(inputMoneyView.getText().toString()), packagesBeanList.get(0).id);

        if (packagesBeanList.get(chooseId).months == 1) {
            monthMoneyView.setText(getString(R.string.month_one, inputMoneyView.getText().toString()));
        } else {
            monthMoneyView.setText(getString(R.string.month_money, inputMoneyView.getText().toString()));
        }

    }

    /**
     * Presenter callback with the coupons for the current package and amount. It stores them for
     * resetMoney, which recomputes prices for the chosen package and drops any applied coupon.
     */
    @Override
    public void getCoupon(CouponsBean couponsBean) {
        this.couponsBean = couponsBean;
        resetMoney(packagesBeanList.get(chooseId), inputMoneyView.getText().toString());

    }

    //选择不同的充值金额的时候充值金额要跟着变
    private void resetMoney(PackagesBean packagesBean, String moneyTextDesc) {
        // An empty amount is replaced by the package minimum. That setText fires the watcher, so
        // the new value comes back here through the coupon query instead of being priced now.
        if (TextUtils.isEmpty(moneyTextDesc)) {
            inputMoneyView.setText(packagesBean.min_amount + "");
        } else {
            int inputMoney = Integer.parseInt(moneyTextDesc);// 充值金额

            // Below the package minimum the field is reset the same way; at or above the minimum,
            // the prices are computed.
            if (inputMoney < packagesBean.min_amount) {
                inputMoneyView.setText(packagesBean.min_amount + "");
            } else {
                // Worked example: 500 for 3 months at 0.9 gives an original price of 1500, a
                // discounted price of (int) 1350.0 = 1350, and a saving of 150. The cast
                // truncates, so a fractional price rounds down.
                int originalPrice = inputMoney * packagesBean.months; // 市场原价
                int discountPrice = (int) (originalPrice * packagesBean.discount);//支付的
                saveMoney = originalPrice - discountPrice;//节省
                timeView.setText("充" + packagesBean.months);
                marketPriceView.setText(originalPrice + "");
                salePriceView.setText(discountPrice + "");

                saveMoneyView.setText(saveMoney + "");

                rechargeDetailView.setText(getString(R.string.recharge_detail, inputMoney, packagesBean.months, originalPrice));
                // rechargeMoney starts here from the full discounted price; a coupon is subtracted
                // from it later, in onActivityResult.
                rechargeMoney = discountPrice; //支付金额

                totalMoneyView.setText("¥" + rechargeMoney);
                saveMoneyView2.setText(" (省" + saveMoney + "元)");
                // The coupon row shows only for packages that allow coupons and only when the
                // coupon list is non-empty. It counts just the items whose status is 1, so three
                // coupons with one at status 1 display 1.
                if (packagesBean.can_use_coupon > 0 && couponsBean != null && couponsBean.items.size() > 0) {
                    couponView.setVisibility(View.VISIBLE);
                    int couponDetailValue = 0;
                    for (int i = 0; i < couponsBean.items.size(); i++) {
                        if (couponsBean.items.get(i).status == 1) {
                            couponDetailValue++;
                        }
                    }
                    couponView.setText("可用优惠券" + couponDetailValue + "张");  //优惠券的的变化
                } else {
                    couponView.setVisibility(View.GONE);
                }
                // Any applied coupon is dropped because the totals above no longer include it, so
                // the user has to pick one again.
                couponBean = null;
                couponMoney = 0;
            }
        }
    }

    /**
     * Listener callback from the package grid with the new index. Coupons are queried only when an
     * amount is present, with -1 mapped to the first package for that query, and then the
     * per-month label is updated.
     */
    @Override
    public void changeId(int id) {
        chooseId = id;
        // With the amount cleared, the coupons are asked for once an amount is typed.
        if (!TextUtils.isEmpty(inputMoneyView.getText().toString())) {
            rechargeOilCardPresenter.getCoupon(packagesBeanList.get(chooseId == -1 ? 0 : chooseId).id,
                    Float.parseFloat(inputMoneyView.getText().toString()), packagesBeanList.get(chooseId == -1 ? 0 : chooseId).id);
        }
        if (packagesBeanList.get(chooseId).months == 1) {
            monthMoneyView.setText(getString(R.string.month_one, inputMoneyView.getText().toString()));
        } else {
            monthMoneyView.setText(getString(R.string.month_money, inputMoneyView.getText().toString()));
        }
    }

    /**
     * Branches on resultCode, not requestCode: 1001 brings back a coupon, and 1002 a card-binding
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001 && data != null) {

            // The previous coupon is undone first so that coupons do not stack. For example, 1350
            // with a 50 coupon becomes 1300; picking a 30 coupon then restores 1350 and gives
            // 1320, while the saving goes 150, 200, 180.
            if (couponBean != null) {//从优惠券页面返回时恢复之前的价格
                rechargeMoney += couponBean.amount;
                saveMoney -= couponBean.amount;
            }
            chosenCoupon = (CouponBean) data.getSerializableExtra("coupon");
            couponBean = chosenCoupon;
            if (chosenCoupon != null) {
                couponView.setText("-" + chosenCoupon.amount);
                couponMoney = chosenCoupon.amount;

                rechargeMoney -= chosenCoupon.amount;
                saveMoney += chosenCoupon.amount;
                totalMoneyView.setText("¥" + rechargeMoney);
                saveMoneyView2.setText(" (省" + saveMoney + "元)");

            }
        } else if (resultCode == 1002 && data != null) {
            // Relaunches this screen and finishes the current one, so the new instance loads its
            // cards in onResume.
            UIManager.showRecharge(RechargeActivity.this);
            RechargeActivity.this.finish();

        }
    }

    /**
     * On return from another screen this runs after onActivityResult, so a chosen coupon is
     * already set and the reload is skipped. Otherwise a new presenter is attached and the cards
     * are fetched, and its update callback starts the pricing chain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (chosenCoupon==null){
            rechargeOilCardPresenter = new RechargeOilCardPresenter();
            rechargeOilCardPresenter.attachView(this);
            rechargeOilCardPresenter.getCards();
        }

    }
}
