/*
 * Robolectric tests for each top-up screen, from the packages, amounts and coupons the backend
 * serves to the intent and extras handed to the checkout. Every test starts the backend and logs
 * in first. Some stop it at once, to check how a screen behaves with nothing loaded. Prices are
 * checked against worked sums of month count × monthly amount × discount, less any coupon. The
 * coupon list is run here as its own activity, and its result is fed back to the screen that asked
 * for it. The checkout is never opened: each test reads the intent the screen tried to start.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvenia.jiayou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
        // Only the backend is stopped here; activities built in the tests are not closed.
        backend.stop();
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws if the view with this id is not a TextView; EditText passes, as it extends
        // TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the coupon list the screen asked for, taps a row once rows are listed, and hands the pick back. */
    private static void pickCoupon(android.app.Activity screen, Intent ask, int rows, int row) throws Exception {
        // The coupon screen is built from the very intent the top-up started, so it lists coupons
        // for the same amount and months.
        NumCouponActivity coupons = Robolectric.buildActivity(NumCouponActivity.class, ask).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Waits for the rows laid out as children, not just the adapter count, since the tap below
        // needs a real child view.
        await(() -> list.getChildCount() == rows);
        tap(list.getChildAt(row));
        // Robolectric matches the `ask` intent to the request code it was started with. Passing a
        // different intent would not deliver the picked coupon to the top-up screen.
        shadowOf(screen).receiveResult(ask, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void packageRechargeWithCouponReachesCheckout() throws Exception {
        // One card plus the add page gives cardData a size of 2.
        OilCardTest.addCard("1000113200001234567");
        NewRechargeActivity activity = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        // The preset 6-month package at 9.5折 on 1000 a month: 6000, 5700 to pay; 3 coupons reach 1000.
        await(() -> text(activity, R.id.tv_yh).equals("可用优惠券3张") && activity.cardData.size() == 2);
        assertEquals("¥5700", text(activity, R.id.tv_total_money));
        tap(activity.findViewById(R.id.tv_yh));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("1000", pick.getStringExtra("amount"));
        assertEquals("6", pick.getStringExtra("mouth"));
        // Coupon row 1 takes the total from 5700 to 5650, so it is worth 50. The checkout must get
        // that amount as couponAmounts and the coupon's id "2".
        pickCoupon(activity, pick, 3, 1);
        assertEquals("¥5650", text(activity, R.id.tv_total_money));
        tap(activity.findViewById(R.id.btn_recharge));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("recharge_id"));
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("6", pay.getStringExtra("mouth"));
        // The discount goes to the checkout as text, "0.95", alongside the monthly amount and
        // month count, not as the computed total.
        assertEquals("0.95", pay.getStringExtra("discount"));
        assertEquals(50, pay.getIntExtra("couponAmounts", 0));
        assertEquals("2", pay.getStringExtra("coupon_id"));
        assertEquals("1000113200001234567", pay.getStringExtra("card_no"));
        assertEquals("6个月套餐", pay.getStringExtra("titleName"));
    }

    @Test
    public void aCardAddedFromTheAddPageStaysChosenWhenTapped() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        NewRechargeActivity activity = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        android.support.v4.view.ViewPager cards = activity.findViewById(R.id.oil_card_viewpager);
        await(() -> activity.cardData.size() == 2);
        // Page 1 is the add page; the card added in the test sits at page 0.
        cards.setCurrentItem(1, false);
        tap(cards.getChildAt(1).findViewById(R.id.rl_bg_add));
        assertEquals(AddOilCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch the started activity, so the add screen is built here by
        // hand after checking that it was the one asked for.
        AddOilCardActivity add = Robolectric.buildActivity(AddOilCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_card_num)).setText("1000113200007654321");
        ((EditText) add.findViewById(R.id.et_card_sure)).setText("1000113200007654321");
        ((EditText) add.findViewById(R.id.add_oil_card_name_et)).setText("张三");
        ((EditText) add.findViewById(R.id.add_oil_card_phone_et)).setText("13800138000");
        tap(add.findViewById(R.id.add_oil_card_confirm));
        // After the add, the recharge screen's list grows from 2 to 3, and the new card takes
        // index 1, where the add page was.
        await(() -> activity.cardData.size() == 3);
        // The new card, where the add page was, is tapped: it stays the card to top up.
        long now = android.os.SystemClock.uptimeMillis();
        float x = cards.getWidth() / 2f;
        float y = cards.getHeight() / 2f;
        // A real down/up pair at the pager's centre stands for a tap on the card shown. The
        // selected page must stay at 1 rather than move away.
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        await(() -> true);
        assertEquals(1, cards.getCurrentItem());
    }

    @Test
    public void instantRechargeByAmountReachesCheckout() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        InstantRechargeActivity activity = Robolectric.buildActivity(InstantRechargeActivity.class).setup().get();
        RecyclerView amounts = activity.findViewById(R.id.rc_choice_money_package);
        await(() -> amounts.getChildCount() == 6 && text(activity, R.id.tv_total_money).equals("¥99"));
        tap(amounts.getChildAt(3));
        // Amount cell 3 is 1000 at 0.97: 970 to pay and 30 saved.
        assertEquals("¥970", text(activity, R.id.tv_total_money));
        assertEquals("(省30元)", text(activity, R.id.tv_saveMoney));
        // The card pager is created only once the cards load, so the wait first checks it exists
        // before reading its page count of 2.
        await(() -> activity.findViewById(R.id.vp_oilcard) != null && ((android.support.v4.view.ViewPager)
                activity.findViewById(R.id.vp_oilcard)).getAdapter().getCount() == 2);
        tap(activity.findViewById(R.id.btn_recharge));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("0.97", pay.getStringExtra("discount"));
        // The instant top-up sends its amount's own recharge_id and the oil recharge type, with no
        // months extra checked.
        assertEquals("104", pay.getStringExtra("recharge_id"));
        assertEquals("1000油卡直充", pay.getStringExtra("titleName"));
        assertEquals("1000113200001234567", pay.getStringExtra("card_no"));
        assertEquals("oil_recharge", pay.getStringExtra("oil_type"));
    }

    @Test
    public void phoneTopUpByPlanAndByAmountReachesCheckout() throws Exception {
        PhoneChargeActivity activity = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        // The 3-month plan at 9.8折 on 100 a month: 300, 294 to pay.
        await(() -> text(activity, R.id.tv_total_money).equals("¥294.0"));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ImageView carrier = activity.findViewById(R.id.iv_type);
        // Typing the number alone must set the carrier icon, before any button is tapped.
        assertEquals(R.mipmap.yidong, shadowOf(carrier.getDrawable()).getCreatedFromResId());
        tap(activity.findViewById(R.id.btn_recharge));
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("mobile_recharge", plan.getStringExtra("oil_type"));
        assertEquals("1", plan.getStringExtra("recharge_id"));
        assertEquals("100", plan.getStringExtra("amount"));
        assertEquals("3", plan.getStringExtra("mouth"));
        assertEquals("0.98", plan.getStringExtra("discount"));
        assertEquals("13800138000", plan.getStringExtra("mobile"));
        assertEquals("3个月话费套餐", plan.getStringExtra("titleName"));
        // Switching to the direct tab resets the total to the first amount: 50 × 0.98 = 49.0. Cell
        // 2 is 200, giving 196.0.
        tap(activity.findViewById(R.id.tv_charge));
        await(() -> text(activity, R.id.tv_total_money).equals("¥49.0"));
        tap(((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(2));
        assertEquals("¥196.0", text(activity, R.id.tv_total_money));
        tap(activity.findViewById(R.id.btn_recharge));
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("200", direct.getStringExtra("amount"));
        assertEquals("0.98", direct.getStringExtra("discount"));
        assertEquals("200元话费直充", direct.getStringExtra("titleName"));
        // Each recharge tap must start exactly one checkout; a second intent queued here would
        // fail the test.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void olderTopUpsReachTheirCheckouts() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        RechargeActivity oil = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView packages = oil.findViewById(R.id.rc_choice_money_package);
        await(() -> packages.getChildCount() == 4 && text(oil, R.id.txt_coupon_detial).equals("可用优惠券3张"));
        // Before any package is chosen, the older oil screen shows ¥990 for the typed amount.
        assertEquals("¥990", text(oil, R.id.tv_total_money));
        tap(packages.getChildAt(1));
        // Package 1 makes 3 months of 1000 at 0.97: 2910.
        await(() -> text(oil, R.id.tv_total_money).equals("¥2910"));
        tap(oil.findViewById(R.id.txt_recharge_detial));
        // The plan dialog lists one row per month of the chosen package, so 3 here.
        assertEquals(3, ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_recharge_detial))
                .getAdapter().getCount());
        tap(oil.findViewById(R.id.btn_recharge));
        Intent pay = shadowOf(oil).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("recharge_id"));
        assertEquals("1000", pay.getStringExtra("amount"));
        assertEquals("2910", pay.getStringExtra("realPay"));
        // With no coupon picked, this screen puts -1 in couponAmounts. The default of 0 passed to
        // getIntExtra would show if the extra were missing.
        assertEquals(-1, pay.getIntExtra("couponAmounts", 0));

        NumChargeActivity phone = Robolectric.buildActivity(NumChargeActivity.class).setup().get();
        await(() -> text(phone, R.id.tv_youhui).equals("可用优惠券1张"));
        // The older phone screen starts at 3 months of 50 at 0.98: 147.0.
        assertEquals("¥147.0", text(phone, R.id.tv_total_money));
        tap(phone.findViewById(R.id.tv_youhui));
        Intent ask = shadowOf(phone).getNextStartedActivity();
        pickCoupon(phone, ask, 1, 0);
        assertEquals("-5", text(phone, R.id.tv_youhui));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138000");
        tap(phone.findViewById(R.id.btn_recharge));
        Intent phonePay = shadowOf(phone).getNextStartedActivity();
        assertEquals(PhonePayActivity.class.getName(), phonePay.getComponent().getClassName());
        assertEquals("50", phonePay.getStringExtra("amoumt"));
        assertEquals("1", phonePay.getStringExtra("use_coupon_id"));
        assertEquals("4", phonePay.getStringExtra("recharge_id"));
        assertEquals(5f, phonePay.getFloatExtra("ruduce", 0), 0);
        // The extras keep this screen's own spellings, amoumt and ruduce. The 5 off is sent as
        // ruduce while total stays 147.0, before the coupon.
        assertEquals("147.0", phonePay.getStringExtra("total"));

        ChargePhoneActivity older = Robolectric.buildActivity(ChargePhoneActivity.class).setup().get();
        ((EditText) older.findViewById(R.id.et_phone)).setText("13800138000");
        tap(older.findViewById(R.id.btn_recharge));
        Intent olderPay = shadowOf(older).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), olderPay.getComponent().getClassName());
        // The oldest phone screen sends its default amount of 50 and the typed number to
        // PayActivity.
        assertEquals("50", olderPay.getStringExtra("amount"));
        assertEquals("13800138000", olderPay.getStringExtra("mobile"));
    }

    /** The older phone top-up: amount, plan and coupon stay together across its buttons and tabs. */
    @Test
    public void olderPhoneTopUpKeepsAmountPlanAndCouponTogether() throws Exception {
        NumChargeActivity phone = Robolectric.buildActivity(NumChargeActivity.class).setup().get();
        await(() -> text(phone, R.id.tv_youhui).equals("可用优惠券1张"));
        tap(phone.findViewById(R.id.iv_addoil_plus));
        // Plus steps the amount from 50 to 100: 3 × 100 × 0.98 = 294.0. Reduce brings it back to
        // 50 and 147.0.
        assertEquals("¥294.0", text(phone, R.id.tv_total_money));
        tap(phone.findViewById(R.id.iv_addoil_reduce));
        assertEquals("50", text(phone, R.id.et_input_money));
        assertEquals("¥147.0", text(phone, R.id.tv_total_money));
        // The coupon count is read again after the amount changes, so the wait lets that reload
        // finish before the coupon is picked.
        await(() -> text(phone, R.id.tv_youhui).equals("可用优惠券1张"));
        tap(phone.findViewById(R.id.tv_youhui));
        Intent ask = shadowOf(phone).getNextStartedActivity();
        pickCoupon(phone, ask, 1, 0);
        assertEquals("-5", text(phone, R.id.tv_youhui));

        // The package coupon stays behind when the direct tab is paid.
        ((EditText) phone.findViewById(R.id.et_input_money)).setText("100");
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138000");
        tap(phone.findViewById(R.id.tv_charge));
        await(() -> text(phone, R.id.tv_total_money).equals("¥49.0"));
        tap(phone.findViewById(R.id.btn_recharge));
        Intent direct = shadowOf(phone).getNextStartedActivity();
        // On the direct tab the first cell's 50 is paid at 0.98, not the typed 100. The package
        // coupon stays behind, so ruduce is 0.
        assertEquals("50", direct.getStringExtra("amoumt"));
        assertEquals(0f, direct.getFloatExtra("ruduce", -1), 0);
        assertEquals("49.0", direct.getStringExtra("total"));

        // The 500 of the direct grid is no plan: back on the packages, the first plan for the typed 100.
        RecyclerView grid = phone.findViewById(R.id.recyclerview);
        // Cell 4 of the direct grid is 500 at 0.98, giving 490.0. No package has that index, so
        // going back must fall back to the first plan for the typed 100.
        tap(grid.getChildAt(4));
        assertEquals("¥490.0", text(phone, R.id.tv_total_money));
        tap(phone.findViewById(R.id.tv_combo));
        await(() -> text(phone, R.id.tv_youhui).equals("可用优惠券1张"));
        assertEquals("¥294.0", text(phone, R.id.tv_total_money));

        // An emptied amount asks for one and has no coupon.
        ((EditText) phone.findViewById(R.id.et_input_money)).setText("");
        tap(phone.findViewById(R.id.txt_recharge_detial));
        // With the amount empty, the plan detail button only shows the toast asking for an amount.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        tap(grid.getChildAt(1));
        await(() -> text(phone, R.id.tv_youhui).equals("暂无可用优惠券"));
        // Tapping grid cell 1 on the packages tab picks 6 months. The empty amount still finds no
        // coupon.
        assertEquals("6个月", text(phone, R.id.txt_recharge_detial));
    }

    /** With no answer from the server yet, the older phone top-up's buttons and tabs do nothing. */
    @Test
    public void olderPhoneTopUpWithoutItsPlansStaysOpen() throws Exception {
        // Stopped before the screen is built, so its first load fails and shows the failure toast.
        backend.stop();
        NumChargeActivity phone = Robolectric.buildActivity(NumChargeActivity.class).setup().get();
        await(() -> "失败了".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138000");
        tap(phone.findViewById(R.id.iv_addoil_plus));
        tap(phone.findViewById(R.id.txt_recharge_detial));
        tap(phone.findViewById(R.id.tv_combo));
        tap(phone.findViewById(R.id.tv_charge));
        tap(phone.findViewById(R.id.btn_recharge));
        // With no plans loaded, no button may start a checkout or change the default amount of 50.
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals("50", text(phone, R.id.et_input_money));
    }

    /** With no packages from the server yet, the amount buttons wait and the toolbar's back closes the screen. */
    @Test
    public void rechargeWithoutItsPackagesStillGoesBack() throws Exception {
        backend.stop();
        NewRechargeActivity activity = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        await(() -> true);
        // The amount shown with no packages loaded is read first, so add and reduce can be checked
        // to leave it unchanged.
        String amount = text(activity, R.id.tv_money);
        tap(activity.findViewById(R.id.tv_add));
        tap(activity.findViewById(R.id.tv_reduce));
        assertEquals(amount, text(activity, R.id.tv_money));
        // The navigation button is found as the toolbar's ImageButton child, since it has no id of
        // its own here.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                tap(activity.toolbar.getChildAt(i));
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderOilTopUpWithTheAmountClearedAsksForIt() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        RechargeActivity oil = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView packages = oil.findViewById(R.id.rc_choice_money_package);
        await(() -> packages.getChildCount() == 4 && text(oil, R.id.txt_coupon_detial).equals("可用优惠券3张"));
        ((EditText) oil.findViewById(R.id.et_input_money)).setText("");
        tap(oil.findViewById(R.id.btn_recharge));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        tap(oil.findViewById(R.id.txt_recharge_detial));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        tap(oil.findViewById(R.id.txt_coupon_detial));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A package is chosen and the amount typed again; the total then comes back to 2910.
        tap(packages.getChildAt(1));
        ((EditText) oil.findViewById(R.id.et_input_money)).setText("1000");
        await(() -> text(oil, R.id.tv_total_money).equals("¥2910"));
        // None of the taps with an empty amount, nor anything after, may have started a checkout.
        assertNull(shadowOf(oil).getNextStartedActivity());
    }

    @Test
    public void phoneTopUpSwitchedToTheShorterPlanListPaysItsFirstPlan() throws Exception {
        PhoneChargeActivity activity = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        await(() -> text(activity, R.id.tv_total_money).equals("¥294.0"));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        RecyclerView cells = activity.findViewById(R.id.recyclerview);
        tap(activity.findViewById(R.id.tv_charge));
        await(() -> text(activity, R.id.tv_total_money).equals("¥49.0"));
        // Cell 4 exists only in the longer direct grid. The package list has 3 cells, so the
        // selection must reset to cell 0 when switching back.
        tap(cells.getChildAt(4));
        assertEquals("¥490.0", text(activity, R.id.tv_total_money));
        tap(activity.findViewById(R.id.tv_combo));
        await(() -> cells.getAdapter().getItemCount() == 3);
        assertEquals("¥294.0", text(activity, R.id.tv_total_money));
        assertTrue(cells.getChildAt(0).isSelected());
        tap(activity.findViewById(R.id.btn_recharge));
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", plan.getStringExtra("recharge_id"));
        // The first plan goes to checkout with recharge_id 1 and realPay 294.0, not the 490.0 of
        // the direct cell picked before.
        assertEquals("294.0", plan.getStringExtra("realPay"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneTopUpWhoseListsFailedToLoadOpensNoCheckout() throws Exception {
        // With the backend stopped, both the plan and direct lists fail to load.
        backend.stop();
        PhoneChargeActivity activity = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        await(() -> true);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        tap(activity.findViewById(R.id.btn_recharge));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no list loaded, recharging asks for a package to be chosen, on the plan tab and on
        // the direct tab alike.
        assertEquals("请先选择充值套餐", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.tv_charge));
        await(() -> true);
        tap(activity.findViewById(R.id.btn_recharge));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请先选择充值套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargePlanDialogShowsAMonthARow() throws Exception {
        NewRechargeActivity activity = Robolectric.buildActivity(NewRechargeActivity.class).setup().get();
        // listAll holds one entry per month of the preset 6-month package.
        await(() -> activity.listAll.size() == 6);
        tap(activity.findViewById(R.id.tv_recharge_detail));
        View plan = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.ListView rows = plan.findViewById(R.id.lv_recharge_detial);
        assertEquals(6, rows.getAdapter().getCount());
        assertTrue(texts(plan).contains("充值计划-6个月"));
        // The adapter builds row 5, the last, directly, without the list laying it out. It shows
        // month 6 and the monthly 1000.
        View last = rows.getAdapter().getView(5, null, rows);
        assertEquals("6", ((TextView) last.findViewById(R.id.rl_tv_money)).getText().toString());
        assertEquals("1000", ((TextView) last.findViewById(R.id.tv_show)).getText().toString());
    }

    @Test
    public void phoneAmountStepsWithinLimitsAndWantsAMobileNumber() throws Exception {
        PhoneChargeActivity activity = Robolectric.buildActivity(PhoneChargeActivity.class).setup().get();
        await(() -> text(activity, R.id.tv_total_money).equals("¥294.0"));
        tap(activity.findViewById(R.id.tv_reduce));
        // Reduce steps from 100 to 50, where the total is 3 × 50 × 0.98 = 147.0. A second reduce
        // below 50 is refused with a toast.
        assertEquals("50", text(activity, R.id.tv_amount));
        assertEquals("¥147.0", text(activity, R.id.tv_total_money));
        tap(activity.findViewById(R.id.tv_reduce));
        assertEquals("充值金额不能少于50元", ShadowToast.getTextOfLatestToast());
        assertEquals("50", text(activity, R.id.tv_amount));
        for (int i = 0; i < 9; i++) {
            tap(activity.findViewById(R.id.tv_add));
        }
        // Nine adds in steps of 50 go from 50 to 500, the upper limit. A tenth is refused with a
        // toast.
        assertEquals("500", text(activity, R.id.tv_amount));
        tap(activity.findViewById(R.id.tv_add));
        assertEquals("充值金额不能大于500元", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380013800");
        tap(activity.findViewById(R.id.btn_recharge));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
