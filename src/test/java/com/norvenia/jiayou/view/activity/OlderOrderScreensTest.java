package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static com.norvenia.jiayou.view.activity.CheckoutTest.afterCountDown;
import static com.norvenia.jiayou.view.activity.CheckoutTest.closeAll;
import static com.norvenia.jiayou.view.activity.CheckoutTest.installPayApps;
import static com.norvenia.jiayou.view.activity.CheckoutTest.oilOrder;
import static com.norvenia.jiayou.view.activity.CheckoutTest.open;
import static com.norvenia.jiayou.view.activity.OrderListTest.confirm;
import static com.norvenia.jiayou.view.activity.OrderListTest.row;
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
        PayActivity activity = open(PayActivity.class, new Intent().putExtra("amount", "1000").putExtra("recharge_id", "2")
                .putExtra("oil_card_id", "1").putExtra("coupon_id", "0").putExtra("couponAmounts", -1)
                .putExtra("realPay", "2910").putExtra("type", "3个月套餐").putExtra("oil_type", "oil_recharge"));
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("3个月套餐", "暂无可用优惠券", "2910")));
        activity.findViewById(R.id.ll_ali_pay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MoreNewsOrderDetailActivity detail = open(MoreNewsOrderDetailActivity.class, afterCountDown(activity));
        await(() -> texts(detail.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("¥2910.00"));
    }

    @Test
    public void orderDetailPayAndPhonePayOrderAndPayTheOldWay() throws Exception {
        NewPayOrderBean made = oilOrder();
        OrderDetailPay pay = open(OrderDetailPay.class, new Intent().putExtra("order_id", made.order_id)
                .putExtra("amount", "2910.00").putExtra("type", "3个月套餐").putExtra("typePhone", 1));
        pay.findViewById(R.id.ll_ali_pay).performClick();
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // As NumChargeActivity sends them: the plan's id under use_coupon_id, the coupon's under recharge_id.
        PhonePayActivity phone = open(PhonePayActivity.class, new Intent().putExtra("amoumt", "100").putExtra("mobile", "13900139000")
                .putExtra("recharge_id", "4").putExtra("use_coupon_id", "1").putExtra("total", "294").putExtra("ruduce", 5f));
        assertTrue(texts(phone.getWindow().getDecorView()).containsAll(Arrays.asList("套餐充值", "5.0", "289.0")));
        phone.findViewById(R.id.ll_ali_pay).performClick();
        await(phone::isFinishing);
        NewOrderActivity list = open(NewOrderActivity.class, new Intent().putExtra("type", 2));
        RecyclerView rows = list.recyclerView;
        await(() -> row(rows, 0) != null);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("3个月话费套餐", "¥300.0")));
    }

    @Test
    public void oldOrderListAndDetailShowAndCancelAnOrder() throws Exception {
        NewPayOrderBean made = oilOrder();
        NewOrderActivity list = open(NewOrderActivity.class, new Intent().putExtra("type", 1));
        await(() -> row(list.recyclerView, 0) != null);
        assertTrue(texts(row(list.recyclerView, 0)).containsAll(Arrays.asList("3个月套餐", "¥3000.0")));
        row(list.recyclerView, 0).findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(made.order_id, open.getStringExtra("order_id"));
        NewMyOrderDetailActivity detail = open(NewMyOrderDetailActivity.class, open);
        await(() -> texts(detail.getWindow().getDecorView()).contains("¥2910.00"));
        detail.findViewById(R.id.tv_sure).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("2910.00", pay.getStringExtra("amount"));

        confirm(detail.findViewById(R.id.tv_cancel));
        await(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该订单已取消"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewNumberOrderActivity tabs = open(NewNumberOrderActivity.class, new Intent().putExtra("type", "1"));
        tabs.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cancelled = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":4")
                .getView().findViewById(R.id.recyclerView);
        await(() -> row(cancelled, 0) != null);
        assertTrue(texts(row(cancelled, 0)).contains("已取消"));
    }

    @Test
    public void paySuccessScreenOpensTheOrder() {
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("messageEvent", "1")
                .putExtra("order_id", "7").putExtra("oil_type", "oil_recharge"));
        assertTrue(texts(success.getWindow().getDecorView()).contains("支付成功"));
        success.findViewById(R.id.tv_sure).performClick();
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(MoreNewsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("order_id"));
    }
}
