/*
 * Lets a user pick one of their oil cards in a ViewPager and a recharge package from a grid, shows
 * the price to pay and the saving, and opens NewsPayActivity with the chosen card, package and
 * coupon. Data comes back from InstantOilCardPresenter through callbacks: getAllOilCard fills
 * dataCard plus a trailing placeholder page, getTaoCan fills the package list data, and setCoupon
 * updates the coupon label. resetMoney recomputes totalV and the saving from the package at
 * changeid and from whatever the coupon label shows. It runs after packages load, after a package
 * tap, after a coupon result and on the "200" event. The EventBus registration made in init is
 * released in onDestroy.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.InstantPackageAdapteres;
import com.norvenia.jiayou.adapter.NewRechargeOilCardAdapter;
import com.norvenia.jiayou.bean.CouponBean;
import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.InstantRechargeBean;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.bean.RechargeBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.common.ShadowTransformer;
import com.norvenia.jiayou.presenter.InstantOilCardPresenter;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.interfs.InstantView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class InstantRechargeActivity extends BaseActivity implements InstantView, OnChangePackageListener {

    ViewPager oilCardViewpager;
    RecyclerView recyclerView;
    Button rechargeView;
    TextView totalMoneyView;
    TextView saveMoneyView;
    TextView couponView;
    ImageView ivRecharge;

    private ShadowTransformer mCardShadowTransformer;
    private List<OilCardBean> oilCardBeanList = new ArrayList<>();
    private InstantPackageAdapteres instantPackageAdapter;
    /**
     * Set from RechargeBean.discount in update and pushed into the package adapter there.
     */
    private float discount;
    /**
     * update clears and refills this list in place, so it stays the same object that initRecycler
     * handed to the adapter constructor.
     */
    private List<Float> amountList = new ArrayList<>();
    private CouponsBean couponsBean;
    private CouponBean couponBean;
    private float payMoney;
    private float saveMoney;
    private InstantOilCardPresenter instantOilCardPresenter;
    private NewRechargeOilCardAdapter rechargeOilCardAdapter;
    /**
     * Index into amountList read by update. Nothing shown changes it from 0, so update always
     * writes the price labels.
     */
    private int chooseId = 0;
    private int coupons = 0;
    /**
     * Bound cards from getAllOilCard plus one empty placeholder at the end. It is indexed by
     * cardPositon, and it stays empty until cards load or when logged out.
     */
    private List<NewCardBean.DataBean.OilcardBean> dataCard = new ArrayList<NewCardBean.DataBean.OilcardBean>();
    /**
     * Amount to pay worked out by resetMoney, as package amount minus saving. It is sent as the
     * realPay extra.
     */
    private float totalV;
    /**
     * Chosen coupon amount. -1 means none chosen yet, and the labels then show the count or the
     * zero text. onActivityResult sets it from a 1001 result and sets it to -2 for any other
     * result.
     */
    private int amountes = -1;
    private int coupon_id;
    private int changeid = 0;
    /**
     * Selected pager page, updated by the page-change listener.
     */
    private int cardPositon = 0;
    /**
     * Recharge packages. resetMoney takes config_key minus config_value as the base saving, so
     * config_key acts as the face amount and config_value as the price.
     */
    List<InstantRechargeBean.DataBean.ListBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_recharge);
        ButterKnife.bind(this);
        // Views must be bound before init, because init subscribes to clicks on the bound fields
        // at once.
        init();
    }

    /**
     * The presenter is created and attached before initPager, which may call getAllCards.
     * initRecycler creates instantPackageAdapter before the package request, because getTaoCan and
     * update both use that adapter.
     */
    public void init() {
        EventBus.getDefault().register(this);
        instantOilCardPresenter = new InstantOilCardPresenter();
        instantOilCardPresenter.attachView(this);
        initPager();
        initRecycler();
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens only one pay screen.
        RxView.clicks(rechargeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!LoginUtils.isLogin()) {
                    ToastUtils.showShort("请先登录");
                    Intent intent = new Intent(InstantRechargeActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {

                    if(dataCard.size() == 0){
                        ToastUtils.showShort("请先绑定油卡");
                        return;
                    }

                    // the last page is the empty placeholder card
                    if(dataCard.size()-1 == cardPositon){
                        ToastUtils.showShort("请先绑定油卡");
                        return;
                    }

                    // discount is config_value divided by config_key, for example 95 / 100 = 0.95.
                    // couponAmounts carries amountes, which is -1 when no coupon was picked.
                    Intent intent = new Intent(InstantRechargeActivity.this, NewsPayActivity.class);
                    intent.putExtra("type",data.get(changeid).getConfig_key()+"油卡直充");
                    intent.putExtra("titleName",data.get(changeid).getConfig_key()+"油卡直充");
                    intent.putExtra("couponAmounts",amountes);
                    intent.putExtra("amount", data.get(changeid).getConfig_key());
                    intent.putExtra("oil_card_id", dataCard.get(cardPositon).getId() + "");
                    intent.putExtra("coupon_id", coupon_id + "");
                    intent.putExtra("realPay",totalV+"");
                    intent.putExtra("discountMoney",data.get(changeid).getConfig_value());
                    intent.putExtra("oil_type", "oil_recharge");
                    intent.putExtra("recharge_id", data.get(changeid).getId() + "");
                    intent.putExtra("card_no", dataCard.get(cardPositon).getCard_no());
                    intent.putExtra("card_type",dataCard.get(cardPositon).getType()+"");
                    intent.putExtra("discount", CalcFloatValue.calcFloatValue(data.get(changeid).getConfig_value(),data.get(changeid).getConfig_key(),"/") + "");
                    intent.putExtra("recharge_type", 3);
                    startActivity(intent);
                }
            }
        });

        // When logged in this only shows a no-coupon toast. When logged out it opens the login
        // screen.
        RxView.clicks(couponView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (LoginUtils.isLogin()) {
                    ToastUtils.showShort("没有可用优惠券");
                } else {
                    startActivity(new Intent(InstantRechargeActivity.this, NewLoginActivity.class));
                }
            }
        });

        oilCardViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selections update this, so it stays 0 until the user swipes.
                cardPositon = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        instantOilCardPresenter.getAllRecharge(InstantRechargeActivity.this);
        // The recharge icon opens NewRechargeActivity without passing any extras.
        RxView.clicks(ivRecharge).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(InstantRechargeActivity.this, NewRechargeActivity.class));
            }
        });
    }

    /**
     * When logged out the pager gets a single item and no card request is made. When logged in,
     * the pages come later through getAllOilCard.
     */
    private void initPager() {
        rechargeOilCardAdapter = new NewRechargeOilCardAdapter(this);
        if (LoginUtils.isLogin()) {
            instantOilCardPresenter.getAllCards(InstantRechargeActivity.this);
        } else {
            rechargeOilCardAdapter.setItems(1);
        }
        oilCardViewpager.setPageMargin(20);
        oilCardViewpager.setAdapter(rechargeOilCardAdapter);
    }

    /**
     * Package taps come back through changeId, the OnChangePackageListener callback registered
     * here.
     */
    private void initRecycler() {
        instantPackageAdapter = new InstantPackageAdapteres(this, discount, amountList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(instantPackageAdapter);
        instantPackageAdapter.setOnChangePackageListener(this);
    }

    @Override
    public void update(RechargeBean rechargeBean) {
        if (rechargeBean != null) {
            oilCardBeanList.clear();
            for (int i = 0; i < rechargeBean.oil_cards.size(); i++) {
                oilCardBeanList.add(rechargeBean.oil_cards.get(i));
            }
            oilCardBeanList.add(new OilCardBean(0));

            discount = rechargeBean.discount;
            instantPackageAdapter.setDiscount(discount);
            amountList.clear();
            amountList.addAll(rechargeBean.amounts);
            if (chooseId == 0) {
                // The cast to int happens before dividing by the int 100, so the division is
                // between ints and truncates to a whole amount. For example, discount 0.75 on 50
                // gives 3750 / 100 = 37, so the saving is 13, shown as ¥37 and (省13元).
                payMoney = (int) (discount * amountList.get(chooseId) * 100) / 100;
                saveMoney = amountList.get(chooseId) - payMoney;
                totalMoneyView.setText("¥" + (int) payMoney);
                saveMoneyView.setText(" (省" + (int) saveMoney + "元)");
            }
            instantPackageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCoupon(CouponsBean couponsBean) {
        this.couponsBean = couponsBean;
    }

    @Override
    public void changeId(int packageId) {
        changeid = packageId;
        resetMoney();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with an intent applies a coupon. Any other result leaves coupon_id
        // unchanged.
        if (resultCode == 1001 && data != null) {
            amountes = data.getIntExtra("coupon", 0);
            coupon_id = data.getIntExtra("coupon_id", 0);
            resetMoney();
        } else {
            amountes = -2;
        }
    }

    /**
     * Needs data to hold an entry at changeid.
     */
    private void resetMoney() {
        float saving = CalcFloatValue.calcFloatValue(data.get(changeid).getConfig_key(),data.get(changeid).getConfig_value(),"-");
        // When logged in, the coupon query uses the package's config_value, and the rest of this
        // method reads the label as it stands right now. When logged out, the label is set from
        // amountes.
        if(LoginUtils.isLogin()){
            instantOilCardPresenter.queryCoupon(data.get(changeid).getConfig_value());
        }else{
            if(amountes != -1){
                couponView.setText("-" + amountes);
            }else{
                couponView.setText("可用优惠券0张");
            }

        }

        // The zero-coupon text leaves the base saving unchanged. A coupon count such as "3张"
        // returns before the totals are written, so the old totals stay on screen.
        if(!couponView.getText().toString().trim().equals("可用优惠券0张")){
            if(couponView.getText().toString().contains("张")){
                return;
            }else {
                String couponText = couponView.getText().toString().trim();
                String couponAmount;
                if (couponText.contains("-")) {
                    couponAmount = couponText.replace("-", "");
                    // The coupon amount is added to the saving. With a base of 5 and "-10", saving
                    // becomes 15.
                    saving = CalcFloatValue.calcFloatValue(saving + "" ,couponAmount,"+");
                } else {
                    // The whole label text is passed to CalcFloatValue as the addend.
                    saving = CalcFloatValue.calcFloatValue(saving + "" ,couponText,"+");
                }

            }
        }

        // For example, with config_key 100 and saving 15, totalV is 85. The labels cast to int, so
        // 84.5 shows as ¥84.
        totalV = CalcFloatValue.calcFloatValue(data.get(changeid).getConfig_key()+"",saving+"","-");
        totalMoneyView.setText("¥" + (int) totalV);
        saveMoneyView.setText("(省" + (int)saving + "元)");
    }

    /**
     * Replaces data with the response list and recomputes the totals for the current changeid,
     * which is not reset.
     */
    public void getTaoCan(InstantRechargeBean instantRechargeBean){
        data = instantRechargeBean.getData().getList();
        instantPackageAdapter.setData(data);
        instantPackageAdapter.notifyDataSetChanged();
        resetMoney();
    }

    /**
     * A fresh list is built on each call, and an empty OilcardBean is appended as the last page,
     * which the recharge click treats as "bind a card first".
     */
    public void getAllOilCard(NewCardBean.DataBean dataBean) {
        dataCard = new ArrayList<>();
        dataCard.addAll(dataBean.getOilcard());
        NewCardBean.DataBean.OilcardBean oilcardBean = new NewCardBean.DataBean.OilcardBean();
        dataCard.add(oilcardBean);
        rechargeOilCardAdapter.setDatas(dataCard);
    }

    /**
     * A count of 0 disables the label and writes the exact zero text that resetMoney checks for.
     * Otherwise the label shows the count, or the chosen amount as "-amount" once a coupon is
     * picked.
     */
    public void setCoupon(NewCouponBean newCouponBean) {
        if(newCouponBean.getData().getCount() == 0){
            couponView.setClickable(false);
            couponView.setText("可用优惠券0张");
        }else{
            if(amountes == -1){
                couponView.setText(newCouponBean.getData().getCount() + "张");
            }else{
                couponView.setText("-" + amountes);
            }
            couponView.setClickable(true);
        }
    }

    /**
     * Runs on the main thread. "1002", posted by LoginByPwdActivity after login, reloads the
     * cards. "200" reloads the cards and recomputes the totals. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        if (string.equals("1002")) {
            instantOilCardPresenter.getAllCards(InstantRechargeActivity.this);
        }

        if(string.equals("200")){
            instantOilCardPresenter.getAllCards(InstantRechargeActivity.this);
            resetMoney();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets unregister run only for a subscriber that is registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
