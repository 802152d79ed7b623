/*
 * Walks the new-card claim screen from a default address through a package pick and the pay sheet
 * to the order detail, reusing CheckoutTest's helpers to open screens, read text and wait out the
 * post-payment countdown. Each test logs in against a new backend in setUp, and tearDown closes
 * every opened screen before stopping it. The package list and the address list are opened for
 * result, so tests build or fake their answer and pass it back with receiveResult, because
 * separately built activities do not deliver results to each other.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewAddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.Backend;

import static com.norvenia.jiayou.Phone.addAddress;
import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static com.norvenia.jiayou.view.activity.CheckoutTest.afterCountDown;
import static com.norvenia.jiayou.view.activity.CheckoutTest.closeAll;
import static com.norvenia.jiayou.view.activity.CheckoutTest.open;
import static com.norvenia.jiayou.view.activity.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Claiming a new oil card by post (GetOilCardActivity): the default address, a package picked in
 * NewRechargeActivity (type 4), the pay sheet, the order on the stand-in and the pay SDK's unpaid
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GetOilCardTest {
    /**
     * A fresh backend per test, so orders and addresses from one test never reach another.
     */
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
        // Adds the address that the claim screen then loads as its default.
        addAddress("李四", "110105", "1");
        GetOilCardActivity activity = open(GetOilCardActivity.class, new Intent());
        // The screen is ready only once both the address and the pay options have come back from
        // the backend.
        await(() -> text(activity, R.id.tv_name).equals("李四") && !activity.paydataList.isEmpty());
        tap(activity.findViewById(R.id.rl_second));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Type 4 is the extra with which the claim screen asks NewRechargeActivity for card
        // packages.
        assertEquals(4, pick.getIntExtra("type", 0));
        NewRechargeActivity packages = open(NewRechargeActivity.class, pick);
        // Waiting for the total makes sure the default package has loaded before it is confirmed.
        await(() -> text(packages, R.id.tv_total_money).equals("¥5700"));
        tap(packages.findViewById(R.id.btn_recharge));
        // Hands the package screen's result code and intent back to the claim screen by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(packages).getResultCode(), shadowOf(packages).getResultIntent());
        await(() -> text(activity, R.id.tv_type_name).equals("1000元    6个月"));
        return activity;
    }

    /** Taps a row of the pay sheet that the confirm button opens. */
    private static void pay(GetOilCardActivity activity, int row) {
        tap(activity.findViewById(R.id.btn_recharge));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(row));
        // Idling runs what the row's click posted, which starts the payment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newCardIsOrderedByPostAndAlipayLeavesItUnpaid() throws Exception {
        // Pay apps are installed before the claim so the pay sheet's rows reach the payment SDK.
        CheckoutTest.installPayApps();
        GetOilCardActivity activity = claim();
        // The same ¥5700 package as picked, shown in its double form.
        assertEquals("¥5700.0", text(activity, R.id.tv_total_money));
        pay(activity, R.id.ll_ali_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // afterCountDown yields the order-detail intent the screen starts; its type marks a
        // recharge order.
        Intent detail = afterCountDown(activity);
        assertEquals("oil_recharge", detail.getStringExtra("type"));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, detail);
        await(() -> texts(shown.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(shown.getWindow().getDecorView()).containsAll(Arrays.asList("6个月套餐", "¥5700.00")));

        // 3 months of 500 at 9.7折, as NewRechargeActivity hands it back: below 3000, so postage is
        // added; LianLian's row orders through the older call and answers unpaid.
        tap(activity.findViewById(R.id.rl_second));
        // 500 a month for 3 months is 1500; at 9.7折 that is 1500 × 0.97 = 1455, with 45 saved.
        Intent picked = new Intent().putExtra("amount", "500").putExtra("month", "3").putExtra("recharge_id", "2")
                .putExtra("coupon_id", "0").putExtra("realPay", "1455.0").putExtra("discountMoney", "1455.0")
                .putExtra("saveMoney", "(省45.0元)");
        // 1002 is the result code the claim screen treats as a package pick.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1002, picked);
        // 1455 plus postage shows as 1465, so the postage added here is 10.
        await(() -> text(activity, R.id.tv_total_money).equals("¥1465.0"));
        pay(activity, R.id.ll_yilian_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        MoreNewsOrderDetailActivity postage = open(MoreNewsOrderDetailActivity.class, afterCountDown(activity));
        // The second order's detail shows the total with postage included.
        await(() -> texts(postage.getWindow().getDecorView()).contains("¥1465.00"));
    }

    /** The claim screen asks, on opening and after an address pick, whether a new card can go to the address. */
    @Test
    public void claimScreenSaysWhenTheAddressHasHadItsCard() throws Exception {
        addAddress("李四", "110105", "1");
        GetOilCardActivity activity = open(GetOilCardActivity.class, new Intent());
        await(() -> text(activity, R.id.tv_name).equals("李四"));
        // Opening the screen checks the address with the backend, and that check must not fail.
        assertNotEquals("网络错误", ShadowToast.getTextOfLatestToast());
        // A fresh address has had no card yet, so the notice stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_j).getVisibility());

        // addressId is private; reading it lets the order below use the very same address.
        int addressId = ReflectionHelpers.getField(activity, "addressId");
        // An order placed on that address records it as having received a card.
        CheckoutTest.order("getOilCard", "{\"recharge_id\":\"3\",\"recharge_amount\":\"1000\",\"address_id\":\""
                + addressId + "\",\"type\":\"1\"}");
        tap(activity.findViewById(R.id.rl));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The address row opens the address list for result.
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        NewAddressBean.DataBean.ListBean address = new Gson().fromJson("{\"id\":\"" + addressId + "\",\"consignee\":\"李四\","
                + "\"mobile\":\"13912345678\",\"province\":\"北京市\",\"city\":\"北京市\",\"district\":\"朝阳区\","
                + "\"address\":\"建国路1号\"}", NewAddressBean.DataBean.ListBean.class);
        // The list answers with code 1003 and the address under dataBean; only the id and display
        // fields are filled here.
        shadowOf(activity).receiveResult(pick, 1003, new Intent().putExtra("dataBean", address));
        // The re-check after a pick is asynchronous, so the notice is awaited rather than read at
        // once.
        await(() -> activity.findViewById(R.id.tv_j).isShown());
        assertEquals("该地址已领取过新卡", text(activity, R.id.tv_j));
    }
}
