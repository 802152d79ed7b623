/*
 * Drives a recharge screen where the user picks a package, steps the amount, may choose a coupon
 * and an oil card, and then either opens payment or, in type 4 mode, returns the choice to the
 * caller. Package, card, coupon and detail data arrive through the public methods setRecharge,
 * getAllOilCard, setCoupon and setDatial, which fill the lists and labels. Every change of
 * package, amount or coupon goes through resetMoney, which reprices from dataList.get(changeId)
 * and the coupon label. Shared fields (changeId, amountes, coupon_id, clickType) tie these paths
 * together. EventBus messages, registered in onCreate and unregistered in onDestroy, trigger
 * reloads and repricing.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.NewRechargeOilCardAdapter;
import com.norvenia.jiayou.adapter.RechargePackageAdapter;
import com.norvenia.jiayou.bean.DetailNewBean;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.bean.NewRechargeBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.NewRechargePresenter;
import com.norvenia.jiayou.ui.ClipViewPager;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.DialogUtilsShow;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnChangePackageListener so that a package tapped in the grid adapter reaches
 * changeId(int).
 */
public class NewRechargeActivity extends BaseActivity implements OnChangePackageListener {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Index into dataList of the chosen package. The handlers treat -1 as no package selected and
     * refuse to price or pay.
     */
    public int changeId = 0; //参数的package序号
    /**
     * Current oil card pager page, used as an index into cardData when the payment extras are
     * built.
     */
    public int cardPositon = 0;

    private NewRechargePresenter presenter;
    RechargePackageAdapter rechargePackageAdapter;
    NewRechargeOilCardAdapter rechargeOilCardAdapter;

    @BindView(R.id.oil_card_viewpager)
    ClipViewPager oilCardViewpager;

    @BindView(R.id.iv_free)
    ImageView iv_free;
    @BindView(R.id.ll_shuoming)
    LinearLayout llShuoMing;
    @BindView(R.id.tv_saveMoney)
    TextView tvSaveMoney;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_recharge_detail)
    TextView tvRechargeDetail;
    private String max_money;
    private String min_money;
    /**
     * Set to -2 at start and after a coupon is picked, and to 2 after the amount or package
     * changes. setCoupon reads it to choose between showing the picked coupon and showing only the
     * count.
     */
    int clickType = -2;

    //金额计算相关
    @BindView(R.id.tv_month_label)
    TextView tvMonthLabel;
    @BindView(R.id.tv_original_label)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_discount_label)
    TextView tvDiscountLabel;
    @BindView(R.id.tv_display_save_label)
    TextView tvSaveLabel;
    @BindView(R.id.tv_display_save_amount)
    TextView tvSaveAmount;
    @BindView(R.id.tv_yuan_unit)
    TextView tvYuanUnit;
    @BindView(R.id.tv_item_m)
    TextView tvSpare;

    //优惠券优惠
    int coupon_id;

    List<NewRechargeBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Holds the cards from getAllOilCard followed by one empty placeholder entry.
     */
    List<NewCardBean.DataBean.OilcardBean> cardData = new ArrayList<>();

    /**
     * Detail rows stored by setDatial and shown in the dialog opened from tvRechargeDetail.
     */
    List<DetailNewBean.DataBean.ListBean> listAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_recharge_activity);
        ButterKnife.bind(this);
        // Registration must come before any post this screen should receive. onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // Type 4 is a claim mode: the card pager is hidden, and the button returns the selection
        // through setResult instead of paying.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 4) {
            iv_free.setVisibility(View.VISIBLE);
            oilCardViewpager.setVisibility(View.GONE);
            btnRecharge.setText("立即领取");
        } else {
            iv_free.setVisibility(View.GONE);
            oilCardViewpager.setVisibility(View.VISIBLE);
            btnRecharge.setText("立即充值");
        }
        
        // The "200" post also reaches this activity's own Event handler, because it is still
        // registered, before finish closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("200");
                finish();
            }
        });
        presenter = new NewRechargePresenter();
        presenter.attachView(this);
        presenter.getCards();
        rechargeOilCardAdapter = new NewRechargeOilCardAdapter(this);
        // Cards are fetched only for a logged-in user. Otherwise the adapter just gets
        // setItems(1).
        if (LoginUtils.isLogin()) {
            presenter.getAllCards();
        } else {
            rechargeOilCardAdapter.setItems(1);
        }
        oilCardViewpager.setPageMargin(20);//设置ViewPager页面之间的间距
        oilCardViewpager.setOffscreenPageLimit(3);//设置至少要加载的页面数量
        oilCardViewpager.setCurrentItem(1);
        oilCardViewpager.setAdapter(rechargeOilCardAdapter);


        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the packages arrive there are no limits to step within.
                if (dataList.isEmpty()) {
                    return;
                }
                // The shown amount is parsed and truncated to int, so "1050.5" becomes 1050 before
                // the bound check.
                int money = (int) Double.parseDouble((tvMoney.getText().toString()));
                // Example: with max_money "2000", a shown 1900 passes and becomes 2000. At 2000
                // only the toast appears and the amount stays.
                if (money >= Double.parseDouble(max_money)) {
                    ToastUtils.showShort("充值金额不能大于" + max_money + "元");
                } else {
                    // A new amount drops the chosen coupon. clickType 2 makes the next setCoupon
                    // show a count rather than an amount.
                    clickType = 2;
                    coupon_id = 0;
                    amountes = -1;
                    tvMoney.setText((money + 100) + "");
                    // The label has already moved by 100, but with no package there is nothing to
                    // price, so the steppers stay enabled.
                    if (changeId == -1) {
                        return;
                    }
                    resetMoney(tvMoney.getText().toString());
                    // Both steppers stay disabled until setDatial or fialed re-enables them.
                    tvAdd.setClickable(false);
                    tvReduce.setClickable(false);
                }
            }
        });

        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.isEmpty()) {
                    return;
                }
                int money = (int) Double.parseDouble((tvMoney.getText().toString()));
                // Mirrors the add handler: at or below min_money only the toast shows; otherwise
                // the amount drops by 100 and the coupon is cleared.
                if (money <= Double.parseDouble(min_money)) {
                    ToastUtils.showShort("充值金额不能少于" + min_money + "元");
                } else {
                    clickType = 2;
                    coupon_id = 0;
                    amountes = -1;
                    tvMoney.setText((money - 100) + "");
                    if (changeId == -1) {
                        return;
                    }
                    resetMoney(tvMoney.getText().toString());
                    tvReduce.setClickable(false);
                    tvAdd.setClickable(false);
                }
            }
        });
        tvRechargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeId == -1) {
                    ToastUtils.showShort("请先选择充值套餐");
                    return;
                }
                DialogUtilsShow.showDialogCenter(NewRechargeActivity.this, listAll);
            }
        });
        tvYh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Coupons need a login, so a logged-out user is sent to the login screen instead.
                if (LoginUtils.isLogin()) {

                    if (changeId == -1) {
                        ToastUtils.showShort("请先选择充值套餐");
                        return;
                    }
                    // The result comes back through onActivityResult, which checks for result code
                    // 1001 rather than this request code.
                    Intent intent = new Intent(NewRechargeActivity.this, NumCouponActivity.class);
                    intent.putExtra("amount", tvMoney.getText().toString().trim());
                    intent.putExtra("mouth", "" + dataList.get(changeId == -1 ? 0 : changeId).getMonths());
                    intent.putExtra("channel", "1");

                    startActivityForResult(intent, 10001);
                } else {
                    startActivity(new Intent(NewRechargeActivity.this, NewLoginActivity.class));
                }
            }
        });

        oilCardViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cardPositon = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeId == -1) {
                    ToastUtils.showShort("请先选择充值套餐");
                    return;
                }
                if (LoginUtils.isLogin()) {

                    // In claim mode the fields the payment screen would get are bundled, plus
                    // month and the saving label, and returned with result code 1002.
                    if (type == 4) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", dataList.get(changeId).getName());
                        bundle.putInt("couponAmounts", amountes);
                        bundle.putString("discountMoney", discountMoney + "");
                        bundle.putString("realPay", realPay + "");
                        bundle.putString("amount", tvMoney.getText().toString().trim());
                        bundle.putString("recharge_id", dataList.get(changeId).getId() + "");
                        bundle.putString("coupon_id", coupon_id + "");
                        bundle.putString("month", dataList.get(changeId).getMonths() + "");
                        bundle.putString("saveMoney", tvSaveMoney.getText().toString().trim());
                        bundle.putString("oil_type", "oil_recharge");
                        intent.putExtras(bundle);
                        setResult(1002, intent);
                        finish();
                    } else {
                        // getAllOilCard always appends a placeholder, so a size of 1 means the
                        // user has no real card.
                        if (cardData.size() == 1) {
                            Toast toast = Toast.makeText(NewRechargeActivity.this, "请先绑定油卡", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        // The last page holds the placeholder, so the last real card at
                        // cardPositon - 1 is used. Example: two cards plus the placeholder give
                        // size 3, and page 2 pays with card index 1.
                        if (cardData.size() - 1 == cardPositon) {


                            Intent intent = new Intent(NewRechargeActivity.this, NewsPayActivity.class);
                            intent.putExtra("type", dataList.get(changeId).getName());
                            intent.putExtra("couponAmounts", amountes);
                            intent.putExtra("discountMoney", discountMoney + "");
                            intent.putExtra("realPay", realPay + "");
                            intent.putExtra("amount", tvMoney.getText().toString().trim());
                            intent.putExtra("recharge_id", dataList.get(changeId).getId() + "");
                            intent.putExtra("oil_card_id", cardData.get(cardPositon - 1).getId() + "");
                            intent.putExtra("coupon_id", coupon_id + "");
                            intent.putExtra("oil_type", "oil_recharge");
                            intent.putExtra("card_no", cardData.get(cardPositon - 1).getCard_no());
                            intent.putExtra("card_type", cardData.get(cardPositon - 1).getType() + "");

                            intent.putExtra("mouth", dataList.get(changeId).getMonths() + "");
                            // The discount is sent as a fraction, so "95" becomes "0.95".
                            intent.putExtra("discount", Float.parseFloat(dataList.get(changeId).getDiscount()) / 100 + "");
                            intent.putExtra("recharge_type", 1);
                            intent.putExtra("titleName", dataList.get(changeId).getName());
                            startActivity(intent);
                        } else {
                            //跳转页面
                            if (cardData == null || cardData.size() == 0) {
                                ToastUtils.showShort("添加油卡");
                                return;
                            }
                            Intent intent = new Intent(NewRechargeActivity.this, NewsPayActivity.class);

                            intent.putExtra("recharge_type", 1);
                            intent.putExtra("discount", Float.parseFloat(dataList.get(changeId).getDiscount()) / 100 + "");
                            intent.putExtra("type", dataList.get(changeId).getName());
                            intent.putExtra("mouth", dataList.get(changeId).getMonths() + "");

                            intent.putExtra("couponAmounts", amountes);
                            intent.putExtra("discountMoney", discountMoney + "");
                            intent.putExtra("realPay", realPay + "");
                            intent.putExtra("amount", tvMoney.getText().toString().trim());
                            intent.putExtra("recharge_id", dataList.get(changeId).getId() + "");
                            intent.putExtra("oil_card_id", cardData.get(cardPositon).getId() + "");
                            intent.putExtra("coupon_id", coupon_id + "");
                            intent.putExtra("oil_type", "oil_recharge");
                            intent.putExtra("card_no", cardData.get(cardPositon).getCard_no());
                            intent.putExtra("card_type", cardData.get(cardPositon).getType() + "");
                            intent.putExtra("titleName", dataList.get(changeId).getName());
                            startActivity(intent);
                        }
                    }
                } else {
                    startActivity(new Intent(NewRechargeActivity.this, NewLoginActivity.class));
                }

            }
        });
        llShuoMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation page in a web view with an empty title.
                UIManager.showUrlWebView(NewRechargeActivity.this, "", "https://h5.example/explain");

            }
        });
    }

    /**
     * Shows the explanation dialog through DialogUtilsShow. The llShuoMing click opens the web
     * page instead.
     */
    private void showShuoMingDialog() {
        DialogUtilsShow.showShuomingDialog(this);
    }

    private void resetMoney(String money) {
        // Nothing to compute before the packages arrive (an event may come first).
        if (dataList.isEmpty()) {
            return;
        }

        // The package discount is a percentage string turned into a factor: "95" gives 0.95.
        String discount = Float.parseFloat(dataList.get(changeId).getDiscount()) / 100 + "";
        int months = dataList.get(changeId).getMonths();

        // When logged in, the presenter is asked for coupon data for this amount and term with
        // channel 1. When logged out, the label is set locally from amountes.
        if (LoginUtils.isLogin()) {
            presenter.getKeyAndValue(money, dataList.get(changeId).getMonths(), 1);

        } else {
            if (amountes != -1) {
                tvYh.setText("-" + amountes);
            } else {
                tvYh.setText("可用优惠券0张");
            }

        }
        // Requests, through the presenter, the detail rows for this amount and term.
        presenter.queryDetail(money, dataList.get(changeId).getMonths() + "");
        // Worked numbers: amount 1000, 3 months, discount "95". originalPrice is 3000 and
        // discountMoney is 2850, the discounted price, not the saving. saving is 150. A "-20"
        // coupon raises it to 170, so realPay = 3000 - 170 = 2830.
        float originalPrice = CalcFloatValue.calcFloatValue(money, months + "", "*");

        discountMoney = CalcFloatValue.calcFloatValue(originalPrice + "", discount, "*");

        float saving = CalcFloatValue.calcFloatValue(originalPrice + "", discountMoney + "", "-");

        // The coupon value is read back from the tvYh label as it currently stands, not from
        // amountes. A count label containing "张" adds nothing to the saving.
        if (amountes != -1 && !tvYh.getText().toString().trim().equals("可用优惠券0张")) {
            String couponText = tvYh.getText().toString().trim();
            // A "-20" label yields "20", which is added to the saving. A label without "-" or "张"
            // is added as it stands.
            if (couponText.contains("-")) {
                String couponAmount = couponText.replace("-", "");
                saving = CalcFloatValue.calcFloatValue(saving + "", couponAmount, "+");
            } else if (couponText.contains("张")) {

            } else {
                saving = CalcFloatValue.calcFloatValue(saving + "", couponText, "+");

            }
        }

        realPay = CalcFloatValue.calcFloatValue(originalPrice + "", saving + "", "-");

        // The amounts shown are truncated to whole yuan by the int cast, while realPay keeps the
        // fraction for payment.
        tvTotalMoney.setText("¥" + (int) realPay);

        tvSaveMoney.setText("(省" + (int) saving + "元)");

        tvMonthLabel.setText("充" + dataList.get(changeId).getMonths() + "个月 原价");
        tvOriginalPrice.setText((int) originalPrice + "");
        tvOriginalPrice.setTextColor(Color.parseColor("#E11111"));
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price is shown struck out.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginalPrice.getPaint().setColor(Color.parseColor("#E11111"));
        tvDiscountLabel.setText("元 折扣价");
        // Recomputes originalPrice minus saving, the same value as realPay, truncated to whole
        // yuan.
        tvDiscountPrice.setText((int) CalcFloatValue.calcFloatValue(originalPrice + "", saving + "", "-") + "");
        tvDiscountPrice.setTextColor(Color.parseColor("#E11111"));
        tvSaveLabel.setText("元 省");
        tvSaveAmount.setText((int) saving + "");
        tvSaveAmount.setTextColor(Color.parseColor("#E11111"));
        tvYuanUnit.setText("元");
        tvRechargeDetail.setText(dataList.get(changeId).getMonths() + "个月");
    }

    @Override
    public void changeId(int id) {
        // Switching package drops the chosen coupon and takes that package's min and max before
        // repricing at the current amount.
        coupon_id = 0;
        clickType = 2;
        amountes = -1;
        this.changeId = id;
        max_money = dataList.get(changeId).getMax_money();
        min_money = dataList.get(this.changeId).getMin_money();
        resetMoney(tvMoney.getText().toString().trim());
    }

    public void setRecharge(NewRechargeBean rechargeBean) {
        // Replaces the package list and selects the last entry whose is_selected is "1". If no
        // entry matches, changeId keeps its previous value.
        dataList.clear();
        List<NewRechargeBean.DataBean.ListBean> list = rechargeBean.getData().getList();
        dataList.addAll(list);
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIs_selected().equals("1")) {
                changeId = i;
            }
        }
        // A new adapter and 3-column grid are built on every call. The listener routes taps to
        // changeId(int).
        rechargePackageAdapter = new RechargePackageAdapter(this, null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rechargePackageAdapter);
        rechargePackageAdapter.setOnChangePackageListener(this);
        rechargePackageAdapter.setData(dataList);
        // The limits fall back to the first package when changeId is -1, and pricing is then
        // skipped.
        max_money = dataList.get(changeId==-1?0:changeId).getMax_money();
        min_money = dataList.get(changeId==-1?0:changeId).getMin_money();
        if (changeId==-1){
            return;
        }
        resetMoney(tvMoney.getText().toString());
    }

    public void getAllOilCard(NewCardBean.DataBean cardBean) {
        cardData.clear();
        List<NewCardBean.DataBean.OilcardBean> oilcard = cardBean.getOilcard();
        // An empty card is appended to the returned list itself. The pager therefore gets one
        // extra trailing page, and cardData is never empty afterwards.
        NewCardBean.DataBean.OilcardBean bean = new NewCardBean.DataBean.OilcardBean();
        oilcard.add(bean);
        cardData.addAll(oilcard);
        rechargeOilCardAdapter.setDatas(cardData);
        rechargeOilCardAdapter.notifyDataSetChanged();
    }

    public void setCoupon(NewCouponBean couponBean) {
        // With no coupons the label is reset and made unclickable. Otherwise clickType 2 shows
        // only the count, while -2 shows the picked amount as "-¥20" when amountes is set.
        if (couponBean.getData().getCount() == 0) {
            tvYh.setText("可用优惠券0张");
            tvYh.setClickable(false);
        } else {
            tvYh.setClickable(true);
            if (clickType == 2) {
                tvYh.setText("可用优惠券" + couponBean.getData().getCount() + "张");
            } else {
                if (amountes == -1) {
                    tvYh.setText("可用优惠券" + couponBean.getData().getCount() + "张");
                } else {
                    tvYh.setText("-\u00A5" + amountes);
                }
            }
        }
    }

    /**
     * Counterpart of fialed: re-enables the steppers that add or reduce disabled, and stores the
     * rows for the detail dialog.
     */
    public void setDatial(List<DetailNewBean.DataBean.ListBean> list) {
        tvAdd.setClickable(true);
        tvReduce.setClickable(true);
        listAll.clear();
        listAll.addAll(list);
    }

    /**
     * Chosen coupon amount. It is -2 after a result code other than 1001 and 0, and the resetMoney
     * guard excludes only -1.
     */
    int amountes = -1;//所选优惠券金额，-1 表示未选择
    /**
     * Discounted price before the coupon, set by resetMoney and forwarded to payment.
     */
    float discountMoney;
    /**
     * Final amount after discount and coupon, set by resetMoney. Unlike the labels, it keeps the
     * fraction.
     */
    private float realPay;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 with data means a coupon was picked. clickType -2 lets a later
        // setCoupon keep showing its amount, and missing extras default to 0.
        if (resultCode == 1001&&data != null) {
            amountes = data.getIntExtra("amount", 0);
            coupon_id = data.getIntExtra("coupon_id", 0);
            tvYh.setText("-" + amountes);
            clickType = -2;
            resetMoney(tvMoney.getText().toString().trim());
        }else if(resultCode!=0){
            amountes = -2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so events no longer reach this screen after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        if (msg.equals("1002")) {
            presenter.getAllCards();
        }
        if (msg.equals("200")) {
            presenter.getAllCards();
            resetMoney(tvMoney.getText().toString());
        }
        if (msg.equals("11")){
            amountes = -1;
            coupon_id = 0;
            resetMoney(tvMoney.getText().toString());
        }
    }

    /**
     * Called on a failure to re-enable the steppers that add and reduce disabled, matching
     * setDatial on success.
     */
    public void fialed() {
        tvAdd.setClickable(true);
        tvReduce.setClickable(true);
    }
}
