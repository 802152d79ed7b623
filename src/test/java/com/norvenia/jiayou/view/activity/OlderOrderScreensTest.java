/*
 * Opens older pay and order screens with hand-built extras. It uses helpers from CheckoutTest and
 * OrderListTest to open activities, place an oil order, take the intent a screen starts when its
 * countdown ends, and read list rows. Each test logs in to the test backend and calls
 * installPayApps first; tearDown closes the opened activities before stopping the backend. No
 * payment completes: a pay tap raises a dialog, and the tests check where the countdown then leads
 * for an unpaid or paid order.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.Backend;

import static com.norvenia.jiayou.Phone.addAddress;
import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static com.norvenia.jiayou.view.activity.CheckoutTest.afterCountDown;
import static com.norvenia.jiayou.view.activity.CheckoutTest.closeAll;
import static com.norvenia.jiayou.view.activity.CheckoutTest.installPayApps;
import static com.norvenia.jiayou.view.activity.CheckoutTest.oilOrder;
import static com.norvenia.jiayou.view.activity.CheckoutTest.open;
import static com.norvenia.jiayou.view.activity.OrderListTest.confirm;
import static com.norvenia.jiayou.view.activity.OrderListTest.row;
import static com.norvenia.jiayou.view.activity.OrderListTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older pay and order screens, each started with the extras it reads: PayActivity,
 * OrderDetailPay, PhonePayActivity, PaySuccessActivity, NewOrderActivity with
 * NewMyOrderDetailActivity, and NewNumberOrderActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreensTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        login();
        installPayApps();
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    @Test
    public void payActivityOrdersARechargeAndAlipayLeavesItUnpaid() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        // With couponAmounts -1 the screen must show its no-coupon text, along with the plan name
        // and realPay 2910 as the price.
        PayActivity activity = open(PayActivity.class, new Intent().putExtra("amount", "1000").putExtra("recharge_id", "2")
                .putExtra("oil_card_id", "1").putExtra("coupon_id", "0").putExtra("couponAmounts", -1)
                .putExtra("realPay", "2910").putExtra("type", "3个月套餐").putExtra("oil_type", "oil_recharge"));
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("3个月套餐", "暂无可用优惠券", "2910")));
        tap(activity.findViewById(R.id.ll_ali_pay));
        // Waits for the dialog the pay tap raises before taking the intent that follows the
        // countdown.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MoreNewsOrderDetailActivity detail = open(MoreNewsOrderDetailActivity.class, afterCountDown(activity));
        // The detail opened from that intent must show the recharge as unpaid, at 2910.
        await(() -> texts(detail.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("¥2910.00"));
    }

    /** A goods order placed from PayActivity (kind 1) leads to its shop order detail, unpaid or paid. */
    @Test
    public void payActivityGoodsOrderLeadsToTheShopOrderDetail() throws Exception {
        // An address is created first because the goods order is placed with an addressId.
        addAddress("李四", "110105", "1");
        PayActivity activity = open(PayActivity.class, new Intent().putExtra("typeName", 1).putExtra("addressId", "1")
                .putExtra("shopId", "1").putExtra("sku_id", "101").putExtra("number", "2").putExtra("name", "车载手机支架")
                .putExtra("total", "59.80"));
        tap(activity.findViewById(R.id.ll_ali_pay));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent unpaid = afterCountDown(activity);
        assertEquals(ShopOrderDetailActivity.class.getName(), unpaid.getComponent().getClassName());
        // Alipay's paid answer, handed in as its SDK gives it.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        // The screen's handler is read by reflection and sent message 1 carrying the result map;
        // resultStatus "9000" is the case this test treats as paid.
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        handler.sendMessage(Message.obtain(handler, 1, result));
        Intent paid = afterCountDown(activity);
        assertEquals(ShopOrderDetailActivity.class.getName(), paid.getComponent().getClassName());
        // The two defaults differ (0 and -1), so this equality holds only if both intents actually
        // carry order_id.
        assertEquals(unpaid.getIntExtra("order_id", 0), paid.getIntExtra("order_id", -1));
    }

    /** The older phone top-up hands PayActivity the price of the amount: 300 at the stand-in's 0.98 is 294. */
    @Test
    public void olderPhoneTopUpShowsWhatTheOrderCosts() throws Exception {
        ChargePhoneActivity charge = open(ChargePhoneActivity.class, new Intent());
        ((EditText) charge.findViewById(R.id.et_phone)).setText("13900139000");
        ((EditText) charge.findViewById(R.id.et_input_money)).setText("300");
        // Waits until the discount has loaded, since the price passed on is computed from it.
        await(() -> ReflectionHelpers.getField(charge, "discount") != null);
        tap(charge.findViewById(R.id.btn_recharge));
        PayActivity pay = open(PayActivity.class, shadowOf(charge).getNextStartedActivity());
        // 300 at a discount of 0.98 gives 294, which the screen shows as the float string "294.0".
        assertEquals("294.0", ((TextView) pay.findViewById(R.id.tv_content_four)).getText().toString());
        tap(pay.findViewById(R.id.ll_ali_pay));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TotalOrderActivity orders = open(TotalOrderActivity.class, new Intent().putExtra("type", "2"));
        await(() -> row(OrderListTest.tab(orders, 0), 0) != null);
        // The new order is the first row of tab 0, showing the face value and 294.00 as the amount
        // paid.
        assertTrue(texts(row(OrderListTest.tab(orders, 0), 0)).containsAll(Arrays.asList("300元话费直充", "实付:294.00")));
    }

    @Test
    public void orderDetailPayAndPhonePayOrderAndPayTheOldWay() throws Exception {
        NewPayOrderBean made = oilOrder();
        OrderDetailPay pay = open(OrderDetailPay.class, new Intent().putExtra("order_id", made.order_id)
                .putExtra("amount", "2910.00").putExtra("type", "3个月套餐").putExtra("typePhone", 1));
        tap(pay.findViewById(R.id.ll_ali_pay));
        // The pay tap must close OrderDetailPay with the failure toast.
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // As NumChargeActivity sends them: the plan's id under use_coupon_id, the coupon's under recharge_id.
        PhonePayActivity phone = open(PhonePayActivity.class, new Intent().putExtra("amoumt", "100").putExtra("mobile", "13900139000")
                .putExtra("recharge_id", "4").putExtra("use_coupon_id", "1").putExtra("total", "294").putExtra("ruduce", 5f));
        assertTrue(texts(phone.getWindow().getDecorView()).containsAll(Arrays.asList("套餐充值", "5.0", "289.0")));
        tap(phone.findViewById(R.id.ll_ali_pay));
        await(phone::isFinishing);
        NewOrderActivity list = open(NewOrderActivity.class, new Intent().putExtra("type", 2));
        RecyclerView rows = list.recyclerView;
        await(() -> row(rows, 0) != null);
        // After PhonePayActivity closes, its order must be the first row of NewOrderActivity type
        // 2, at ¥300.0.
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("3个月话费套餐", "¥300.0")));
    }

    @Test
    public void oldOrderListAndDetailShowAndCancelAnOrder() throws Exception {
        NewPayOrderBean made = oilOrder();
        NewOrderActivity list = open(NewOrderActivity.class, new Intent().putExtra("type", 1));
        await(() -> row(list.recyclerView, 0) != null);
        // The list shows the order's full price of 3000.0, while the detail below shows the
        // 2910.00 paid.
        assertTrue(texts(row(list.recyclerView, 0)).containsAll(Arrays.asList("3个月套餐", "¥3000.0")));
        tap(row(list.recyclerView, 0).findViewById(R.id.rl_item));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(made.order_id, open.getStringExtra("order_id"));
        NewMyOrderDetailActivity detail = open(NewMyOrderDetailActivity.class, open);
        await(() -> texts(detail.getWindow().getDecorView()).contains("¥2910.00"));
        // tv_sure starts OrderDetailPay, which must receive the detail's amount as the string
        // "2910.00".
        tap(detail.findViewById(R.id.tv_sure));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("2910.00", pay.getStringExtra("amount"));

        // Cancel goes through OrderListTest.confirm and then a dialog that reports the
        // cancellation; submitting it and idling the looper lets that handling finish before the
        // tabs screen opens.
        confirm(detail.findViewById(R.id.tv_cancel));
        await(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该订单已取消"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        shadowOf(Looper.getMainLooper()).idle();
        NewNumberOrderActivity tabs = open(NewNumberOrderActivity.class, new Intent().putExtra("type", "1"));
        // Tab 4 must list the cancelled order; the tab is tapped first so the pager creates its
        // fragment, which is then found by tag.
        tapTab(tabs.findViewById(R.id.tablayout), 4);
        RecyclerView cancelled = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":4")
                .getView().findViewById(R.id.recyclerView);
        await(() -> row(cancelled, 0) != null);
        assertTrue(texts(row(cancelled, 0)).contains("已取消"));
    }

    @Test
    public void paySuccessScreenOpensTheOrder() {
        // With oil_type oil_recharge, tv_sure must open MoreNewsOrderDetailActivity and pass
        // order_id "7" through unchanged.
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("messageEvent", "1")
                .putExtra("order_id", "7").putExtra("oil_type", "oil_recharge"));
        assertTrue(texts(success.getWindow().getDecorView()).contains("支付成功"));
        tap(success.findViewById(R.id.tv_sure));
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(MoreNewsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("order_id"));
    }
}
