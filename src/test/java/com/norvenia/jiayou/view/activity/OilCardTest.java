/*
 * Checks oil cards and coupons against the test backend with a logged-in user. addCard() creates a
 * card through the app's Retrofit service and bypasses the add screen, so list tests start with
 * data. type() and confirm() drive the add screen's checks: confirm() waits out the click
 * throttle, clears old toasts, taps, and returns the toast that results. Pull gestures on the
 * coupon wallet are sent as raw touch events to its SmartRefreshLayout, with scrolls putting the
 * list at the end for load-more or at the top for refresh.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CouponBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.pair;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Oil cards and coupons: adding, listing and deleting cards, the coupon wallet and the coupon pick.
 */
@RunWith(RobolectricTestRunner.class)
public class OilCardTest {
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

    /** Adds an oil card on the stand-in as AddOilCardPresenter does, key/value pair first. */
    static void addCard(String cardNo) {
        pair();
        // toBlocking().first() waits for the response, so the card is on the backend before the
        // test opens any screen.
        RetrofitUtil.setService().addOilCard(RequestBody.create(MediaType.parse("application/json"),
                "{\"card_no\":\"" + cardNo + "\",\"name\":\"张三\",\"mobile\":\"13800138000\"}")).toBlocking().first();
    }

    /**
     * All four fields are set on every call, so each call fully replaces the previous input.
     */
    private static void type(AddOilCardActivity activity, String number, String again, String name, String mobile) {
        ((EditText) activity.findViewById(R.id.et_card_num)).setText(number);
        ((EditText) activity.findViewById(R.id.et_card_sure)).setText(again);
        ((EditText) activity.findViewById(R.id.add_oil_card_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.add_oil_card_phone_et)).setText(mobile);
    }

    /** Taps confirm (RxView lets one tap in 500 ms through) and returns the toast it gives. */
    private static String confirm(AddOilCardActivity activity) throws Exception {
        // Sleeping just over the 500 ms window keeps the tap from being dropped as a repeat of the
        // previous confirm.
        Thread.sleep(550);
        // Clearing toasts first means the wait below cannot pass on a toast left by an earlier
        // confirm.
        ShadowToast.reset();
        View confirm = activity.findViewById(R.id.add_oil_card_confirm);
        tap(confirm);
        // The wait also requires confirm to be clickable again, so the next confirm starts only
        // once the screen has finished with this one.
        await(() -> ShadowToast.getTextOfLatestToast() != null && confirm.isClickable());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addedPetroChinaCardIsListed() throws Exception {
        AddOilCardActivity add = Robolectric.buildActivity(AddOilCardActivity.class).setup().get();
        // Picking this icon selects the card kind that the list later shows with the
        // R.mipmap.shiyou icon.
        tap(add.findViewById(R.id.add_oil_card_petro_iv));
        type(add, "9030012345678901", "9030012345678901", "李四", "13900139000");
        tap(add.findViewById(R.id.add_oil_card_confirm));
        // The add screen finishing is the success signal; the success toast is read only after
        // that.
        await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        MyOilCardActivity cards = Robolectric.buildActivity(MyOilCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("9030012345678901"));
        ImageView type = list.getChildAt(0).findViewById(R.id.iv_type);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, which
        // identifies the card kind shown.
        assertEquals(R.mipmap.shiyou, shadowOf(type.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingTheOnlyCardShowsTheEmptyText() throws Exception {
        addCard("1000113200001234567");
        MyOilCardActivity cards = Robolectric.buildActivity(MyOilCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        // Delete opens a confirmation dialog, and its submit button performs the removal.
        tap(list.getChildAt(0).findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // After the only card is gone, the empty text is shown and the list itself is hidden.
        await(() -> cards.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void couponWalletShowsEachStatusAndLoadsMore() throws Exception {
        CouponActivity wallet = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Tab 0's fragment is found by the pager's fragment tag; it holds four coupons on page 1.
        View usable = wallet.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        RecyclerView list = usable.findViewById(R.id.xrv_coupon);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts(usable).containsAll(java.util.Arrays.asList("油卡充值立减券", "¥50", "满1000元可用")));
        // A pull up at the end of the list asks for page 2, which is empty.
        list.scrollBy(0, 10000);
        View refresh = usable.findViewById(R.id.smartRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // Down at y 400 and up at y 10 is a 390 px upward drag at the end of the list, which
        // SmartRefreshLayout takes as load-more; both events share one timestamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> "当前没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前没有更多数据", ShadowToast.getTextOfLatestToast());
        // A pull down lists page 1 again, and a pull up then asks for page 2 once more.
        list.scrollBy(0, -10000);
        // The reverse drag, down at 10 and up at 400 from the top, is a pull-to-refresh that lists
        // page 1 again.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400, 0));
        await(() -> list.getAdapter().getItemCount() == 4);
        // Resetting means the next wait passes only on a toast from this second load-more, which
        // shows that the refresh set paging back so page 2 is asked for again.
        ShadowToast.reset();
        list.scrollBy(0, 10000);
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        await(() -> "当前没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The tabs sit in the TabLayout's first child, so its third child is tab 2; idling the
        // looper lets the pager create that tab's fragment before it is looked up.
        tap(((android.view.ViewGroup) ((TabLayout) wallet.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View expired = wallet.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
        await(() -> texts(expired).contains("春节充值券"));
        // The expired page's texts are compared in full and in order, so it must hold exactly one
        // coupon with these five texts.
        assertEquals(java.util.Arrays.asList("¥30", "有效期至:2024-02-29", "春节充值券", "满500元可用", "油卡充值可用"),
                texts(expired));
    }

    @Test
    public void couponPickAnswersEachCallerAndSkipsCouponsBelowTheirMinimum() throws Exception {
        // A caller asks with amount 500; three coupons are listed, including ones it cannot use.
        Intent ask = new Intent().putExtra("amount", "500").putExtra("mouth", "6").putExtra("channel", "1");
        NumCouponActivity pick = Robolectric.buildActivity(NumCouponActivity.class, ask).setup().get();
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 3);
        // The 50 off needs 1000: shown, but not to be picked for 500.
        assertTrue(texts(list.getChildAt(1)).contains("满1000元可用"));
        // The second row needs 1000, so for an amount of 500 it is shown but is not clickable.
        assertFalse(list.getChildAt(1).isClickable());
        tap(list.getChildAt(0));
        Intent picked = shadowOf(pick).getResultIntent();
        // This caller gets result code 1001 with the coupon as int extras: amount 10 and coupon_id
        // 1.
        assertEquals(1001, shadowOf(pick).getResultCode());
        assertEquals(10, picked.getIntExtra("amount", 0));
        assertEquals(1, picked.getIntExtra("coupon_id", 0));
        // NumChargeActivity's question (numberMoney) gets the phone coupons, and the pick as a CouponBean.
        Intent phone = new Intent().putExtra("numberId", "1").putExtra("numberMoney", "50").putExtra("type", 1);
        NumCouponActivity phonePick = Robolectric.buildActivity(NumCouponActivity.class, phone).setup().get();
        RecyclerView phoneList = phonePick.findViewById(R.id.recyclerView);
        await(() -> phoneList.getChildCount() == 1);
        tap(phoneList.getChildAt(0));
        CouponBean coupon = (CouponBean) shadowOf(phonePick).getResultIntent().getSerializableExtra("coupon");
        assertEquals("4", coupon.id);
        assertEquals(5, coupon.amount);
    }

    @Test
    public void addCardChecksInTurnAndAnExpiredTokenLetsConfirmAgain() throws Exception {
        AddOilCardActivity add = Robolectric.buildActivity(AddOilCardActivity.class).setup().get();
        // Each input set below fails just one check, in the order the screen checks them; the last
        // set passes every check, so the request reaches the backend.
        assertEquals("请输入油卡号", confirm(add));
        type(add, "1000113200001234567", "1000113200001234568", "张三", "13800138000");
        assertEquals("两次输入的油卡号不一致", confirm(add));
        type(add, "1000113200001234567", "1000113200001234567", "Zhang", "13800138000");
        assertEquals("请输入正确姓名格式", confirm(add));
        type(add, "1000113200001234567", "1000113200001234567", "张三", "12800138000");
        assertEquals("请输入正确的手机号格式", confirm(add));
        type(add, "100011320000123", "100011320000123", "张三", "13800138000");
        // A 15-digit number that matches in both fields is refused for its length, while the
        // 19-digit number above gets past that check.
        assertEquals("油卡位数不正确", confirm(add));
        // With an invalid token the backend rejects the add; the screen empties the stored token
        // and stays open, so confirm can be pressed again.
        SharedPreferencesUtil.put("token", "expired");
        type(add, "1000113200001234567", "1000113200001234567", "张三", "13800138000");
        assertEquals("请先登录", confirm(add));
        assertEquals("", SharedPreferencesUtil.get("token", "x"));
        assertFalse(add.isFinishing());
    }
}
