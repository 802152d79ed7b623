package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.norvenia.jiayou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Backend;

import static com.norvenia.jiayou.Phone.addAddress;
import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static com.norvenia.jiayou.view.activity.CheckoutTest.afterCountDown;
import static com.norvenia.jiayou.view.activity.CheckoutTest.closeAll;
import static com.norvenia.jiayou.view.activity.CheckoutTest.open;
import static com.norvenia.jiayou.view.activity.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Claiming a new oil card by post (GetOilCardActivity): the default address, a package picked in
 * NewRechargeActivity (type 4), the pay sheet, the order on the stand-in and the pay SDK's unpaid
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GetOilCardTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        login();
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /** The claim screen with the default address and the package NewRechargeActivity hands back. */
    private static GetOilCardActivity claim() throws Exception {
        addAddress("李四", "110105", "1");
        GetOilCardActivity activity = open(GetOilCardActivity.class, new Intent());
        await(() -> text(activity, R.id.tv_name).equals("李四") && !activity.paydataList.isEmpty());
        activity.findViewById(R.id.rl_second).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(4, pick.getIntExtra("type", 0));
        NewRechargeActivity packages = open(NewRechargeActivity.class, pick);
        await(() -> text(packages, R.id.tv_total_money).equals("¥5700"));
        packages.findViewById(R.id.btn_recharge).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(packages).getResultCode(), shadowOf(packages).getResultIntent());
        await(() -> text(activity, R.id.tv_type_name).equals("1000元    6个月"));
        return activity;
    }

    /** Taps a row of the pay sheet that the confirm button opens. */
    private static void pay(GetOilCardActivity activity, int row) {
        activity.findViewById(R.id.btn_recharge).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(row).isShown());
        sheet.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCardIsOrderedByPostAndAlipayLeavesItUnpaid() throws Exception {
        CheckoutTest.installPayApps();
        GetOilCardActivity activity = claim();
        assertEquals("¥5700.0", text(activity, R.id.tv_total_money));
        pay(activity, R.id.ll_ali_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = afterCountDown(activity);
        assertEquals("oil_recharge", detail.getStringExtra("type"));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, detail);
        await(() -> texts(shown.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(shown.getWindow().getDecorView()).containsAll(Arrays.asList("6个月套餐", "¥5700.00")));
    }

    /** LianLian's row orders through the older call and answers unpaid; below the free-postage amount the postage is added. */
    @Test
    public void lianLianClaimIsOrderedWithPostage() throws Exception {
        GetOilCardActivity activity = claim();
        activity.findViewById(R.id.rl_second).performClick();
        // 3 months of 500 at 9.7折, as NewRechargeActivity hands it back: below 3000, so postage is added.
        Intent picked = new Intent().putExtra("amount", "500").putExtra("month", "3").putExtra("recharge_id", "2")
                .putExtra("coupon_id", "0").putExtra("realPay", "1455.0").putExtra("discountMoney", "1455.0")
                .putExtra("saveMoney", "(省45.0元)");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1002, picked);
        await(() -> text(activity, R.id.tv_total_money).equals("¥1465.0"));
        pay(activity, R.id.ll_yilian_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, afterCountDown(activity));
        await(() -> texts(shown.getWindow().getDecorView()).contains("¥1465.00"));
    }
}
