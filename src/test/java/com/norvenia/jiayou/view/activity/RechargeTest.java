package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvenia.jiayou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The top-ups: each screen from its data on the stand-in to the checkout's intent and extras.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        login();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void packageRechargeWithCouponReachesCheckout() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        NewRechargeActivity activity = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        // The preset 6-month package at 9.5折 on 1000 a month: 6000, 5700 to pay; 3 coupons reach 1000.
        await(() -> text(activity, R.id.tv_yh).equals("可用优惠券3张") && activity.cardData.size() == 2);
        assertEquals("¥5700", text(activity, R.id.tv_total_money));
        activity.findViewById(R.id.tv_yh).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("1000", pick.getStringExtra("amount"));
        assertEquals("6", pick.getStringExtra("mouth"));
        NumCouponActivity coupons = Robolectric.buildActivity(NumCouponActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("¥5650", text(activity, R.id.tv_total_money));
        activity.findViewById(R.id.btn_recharge).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("recharge_id"));
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("6", pay.getStringExtra("mouth"));
        assertEquals("0.95", pay.getStringExtra("discount"));
        assertEquals(50, pay.getIntExtra("couponAmounts", 0));
        assertEquals("2", pay.getStringExtra("coupon_id"));
        assertEquals("1000113200001234567", pay.getStringExtra("card_no"));
        assertEquals("6个月套餐", pay.getStringExtra("titleName"));
    }
}
