/*
 * Checks the mine tab of MainActivity against the local Backend, both logged out and logged in.
 * `mine` builds the main screen, switches to the fourth pager page and waits for a text there.
 * `open` then taps one entry and checks the screen it starts. `open` reads the controller that
 * `mine` stored, so `mine` must run first in every test. One test logs out through the settings
 * screen and checks that the old token no longer works. Another places oil orders through
 * RetrofitUtil and checks the savings and next recharge date the tab works out from them.
 */
package com.norvenia.jiayou.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;
import com.norvenia.jiayou.view.activity.AddressActivity;
import com.norvenia.jiayou.view.activity.CarManageActivity;
import com.norvenia.jiayou.view.activity.CouponActivity;
import com.norvenia.jiayou.view.activity.MainActivity;
import com.norvenia.jiayou.view.activity.MessageActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.PersonInfoAcivity;
import com.norvenia.jiayou.view.activity.TotalOrderActivity;
import com.norvenia.jiayou.view.activity.UrlWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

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
 * The mine tab: its data from user/personal/info.json, its entries logged in and out, and logout from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Backend backend;
    /**
     * Set by `mine`, and then read by `open` and by the logout test to resume the same screen.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens MainActivity on the mine tab once it shows the text. */
    private View mine(String text) throws Exception {
        // A new main screen is built on every call, replacing the one stored before.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.tv_mine));
        // The tab switch is posted, so the looper runs before the page's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        await(() -> texts(page).contains(text));
        assertTrue(texts(page).contains(text));
        return page;
    }

    /** Taps the entry and returns the screen it started, checked by class. */
    private Intent open(View page, int id, Class<?> screen) {
        tap(page.findViewById(id));
        // Robolectric hands out each started intent once, so each tap is checked against its own
        // screen.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loggedOutEachEntryLeadsToLogin() throws Exception {
        View page = mine("登录/注册");
        assertTrue(texts(page).contains("¥0.00"));
        // Without a session, every one of these entries leads to login instead of its own screen.
        for (int id : new int[]{R.id.tv_name, R.id.iv_add_card, R.id.iv_message, R.id.tv_yk_order, R.id.tv_moible_order,
                R.id.tv_shop_order, R.id.tv_car, R.id.tv_setting, R.id.tv_coupon, R.id.tv_address, R.id.tv_coupon_number}) {
            open(page, id, NewLoginActivity.class);
        }
        // The avatar is hidden without a session.
        assertEquals(View.GONE, page.findViewById(R.id.iv).getVisibility());
        // The about, service and help entries open web pages even without a session.
        assertEquals("https://h5.station-portal.example/about", open(page, R.id.tv_about, UrlWebViewActivity.class).getStringExtra("url"));
        assertEquals("https://h5.station-portal.example/serviceCenter", open(page, R.id.tv_kefu, UrlWebViewActivity.class).getStringExtra("url"));
        assertEquals("https://h5.station-portal.example/helpCenter?app_platform=android",
                open(page, R.id.tv_help, UrlWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void loggedInEachEntryOpensItsScreenWithItsExtras() throws Exception {
        login();
        View page = mine("加油用户");
        // Loading the tab's data also stores open_code.
        assertEquals("1", SharedPreferencesUtil.get("open_code", ""));
        // The coupon count and its label are one text with a line break.
        assertTrue(texts(page).contains("4\n优惠券"));
        // The avatar opens the profile with type "0", while the name and settings open it with
        // type "1".
        assertEquals("0", open(page, R.id.iv, PersonInfoAcivity.class).getStringExtra("type"));
        assertEquals("1", open(page, R.id.tv_name, PersonInfoAcivity.class).getStringExtra("type"));
        assertEquals("1", open(page, R.id.tv_setting, PersonInfoAcivity.class).getStringExtra("type"));
        open(page, R.id.iv_add_card, AddOilCardActivity.class);
        open(page, R.id.iv_message, MessageActivity.class);
        // The three order entries open the same screen, with types "1", "2" and "3".
        assertEquals("1", open(page, R.id.tv_yk_order, TotalOrderActivity.class).getStringExtra("type"));
        assertEquals("2", open(page, R.id.tv_moible_order, TotalOrderActivity.class).getStringExtra("type"));
        assertEquals("3", open(page, R.id.tv_shop_order, TotalOrderActivity.class).getStringExtra("type"));
        open(page, R.id.tv_car, CarManageActivity.class);
        open(page, R.id.tv_coupon, CouponActivity.class);
        open(page, R.id.tv_coupon_number, CouponActivity.class);
        // The address screen gets type as an int.
        assertEquals(1, open(page, R.id.tv_address, AddressActivity.class).getIntExtra("type", 0));
        // The card number stays hidden, since this user has no oil card.
        assertEquals(View.GONE, page.findViewById(R.id.tv_card_no).getVisibility());
    }

    @Test
    public void logoutEndsTheSessionAndTheTabAsksToLogIn() throws Exception {
        login();
        // The token is kept so it can be tried against the backend after the logout.
        String token = (String) SharedPreferencesUtil.get("token", "");
        View page = mine("加油用户");
        Intent intent = open(page, R.id.tv_setting, PersonInfoAcivity.class);
        PersonInfoAcivity settings = Robolectric.buildActivity(PersonInfoAcivity.class, intent).setup().get();
        tap(settings.findViewById(R.id.tv_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("退出登录?"));
        // Only the dialog's submit button ends the session.
        tap(confirm.findViewById(R.id.submit));
        await(settings::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLogin());

        // The resume reloads the tab, which then shows the login entry again.
        controller.pause().resume();
        await(() -> texts(page).contains("登录/注册"));
        assertTrue(texts(page).contains("登录/注册"));
        SharedPreferencesUtil.put("token", token);
        // With the old token put back, the backend answers code 201 instead of the profile, so the
        // logout was carried out on the backend as well as on the phone.
        assertEquals(201, RetrofitUtil.setService().getPersonInfo().toBlocking().first().code);
    }

    @Test
    public void savingsAndNextRechargeComeFromThePaidPackageOrders() throws Exception {
        login();
        // `pair()` runs again before each request below.
        pair();
        RetrofitUtil.setService().addOilCard(json("{\"card_no\":\"1000113300012345678\",\"name\":\"张三\",\"mobile\":\"13800138000\"}"))
                .toBlocking().first();
        pair();
        NewPayOrderBean paid = RetrofitUtil.setService()
                .getOilOrder(json("{\"recharge_id\":\"2\",\"recharge_amount\":\"500\",\"user_oilcard_id\":\"1\"}")).toBlocking().first().data;
        pair();
        RetrofitUtil.setService().getOilOrder(json("{\"recharge_id\":\"3\",\"recharge_amount\":\"200\",\"user_oilcard_id\":\"1\"}"))
                .toBlocking().first();
        // Status 2 is the paid status the savings are counted from.
        backend.setOrderStatus(paid.order_sn, 2);
        // Three months of 500 at 97%: 45.00 saved; the unpaid six-month order counts for nothing.
        View page = mine("¥45.00");
        // The next recharge date is read as one month after today, followed by its label.
        assertTrue(texts(page).contains(LocalDate.now().plusMonths(1) + "\n下次充值日期"));
        // The recharge amount comes from the paid 500 order.
        assertTrue(texts(page).contains("500.00\n充值金额"));
    }

    private static RequestBody json(String json) {
        // Every request body in this test is sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
