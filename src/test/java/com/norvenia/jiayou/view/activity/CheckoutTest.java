package com.norvenia.jiayou.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Message;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.pair;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout (NewsPayActivity): the order made on the stand-in, the pay call and each pay SDK's
 * answer. Alipay's and WeChat's SDKs are the real ones and, with no such app here, answer unpaid;
 * LianLian's stand-in answers unpaid; only the tests hand a paid answer in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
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

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts a screen; closeAll destroys it, so that it leaves the EventBus. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.destroy();
        }
        OPENED.clear();
    }

    /** Taps a view once it shows (a pay row, once the pay types are in); the looper then runs ButterKnife's re-enabling of clicks. */
    static void tap(Activity activity, int id) throws Exception {
        await(() -> activity.findViewById(id).isShown());
        Phone.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone has the Alipay and WeChat apps (a WeChat that is not WeChat's own build). */
    static void installPayApps() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Makes an order with the app's own order call, key/value pair first as the presenters do. */
    static NewPayOrderBean order(String path, String json) {
        pair();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Observable<Response<NewPayOrderBean>> call = path.equals("oilcard") ? RetrofitUtil.setService().getOilOrder(body)
                : path.equals("mobile") ? RetrofitUtil.setService().getMobileOrder(body)
                : path.equals("getOilCard") ? RetrofitUtil.setService().getFreeOilCard(body)
                : RetrofitUtil.setService().getNewShopOrder(body);
        Response<NewPayOrderBean> made = call.toBlocking().first();
        assertEquals(made.msg, 0, made.code);
        return made.data;
    }

    /** A 3-month package order of 1000 a month on a new card: 3000 at 9.7折, 2910 to pay. */
    static NewPayOrderBean oilOrder() {
        OilCardTest.addCard("1000113200001234567");
        return order("oilcard", "{\"recharge_id\":\"2\",\"recharge_amount\":\"1000\",\"user_oilcard_id\":\"1\"}");
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the 3 s count-down after a pay answer and answers the screen it opens. */
    static Intent afterCountDown(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    static String pending(NewsPayActivity activity) {
        return ReflectionHelpers.getField(activity, "order_id");
    }

    /** What the package recharge hands the checkout: 3 months of 1000 at 0.97 on card 1, no coupon. */
    private static Intent oilRecharge() {
        return new Intent(RuntimeEnvironment.getApplication(), NewsPayActivity.class)
                .putExtra("oil_type", "oil_recharge").putExtra("card_type", "1").putExtra("card_no", "1000113200001234567")
                .putExtra("couponAmounts", -1).putExtra("mouth", "3").putExtra("amount", "1000").putExtra("recharge_id", "2")
                .putExtra("oil_card_id", "1").putExtra("coupon_id", "-1").putExtra("discount", "0.97")
                .putExtra("titleName", "3个月套餐");
    }

    @Test
    public void oilRechargeIsOrderedAndAlipayLeavesItUnpaid() throws Exception {
        installPayApps();
        OilCardTest.addCard("1000113200001234567");
        NewsPayActivity activity = open(NewsPayActivity.class, oilRecharge());
        assertEquals("¥2910", text(activity, R.id.tv_real));
        tap(activity, R.id.iv_alipay);
        tap(activity, R.id.btn_pay);
        // The real Alipay SDK answers at once without its app: not "9000", so unpaid.
        await(() -> pending(activity) != null && activity.tvPay.isClickable());
        Intent detail = afterCountDown(activity);
        assertEquals(MoreNewsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("oil_recharge", detail.getStringExtra("type"));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, detail);
        await(() -> texts(shown.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(shown.getWindow().getDecorView()).contains("¥2910.00"));
    }

    @Test
    public void unpaidOrderIsPaidAgainFromItsDetail() throws Exception {
        installPayApps();
        NewPayOrderBean made = oilOrder();
        Intent open = new Intent().putExtra("order_id", made.order_id).putExtra("type", "oil_recharge");
        MoreNewsOrderDetailActivity detail = open(MoreNewsOrderDetailActivity.class, open);
        await(() -> texts(detail.getWindow().getDecorView()).contains("待支付"));
        View bar = detail.findViewById(R.id.ll_pay);
        assertEquals(Arrays.asList("取消订单", "去支付"), texts(bar));
        Phone.tap(Phone.find(bar, "去支付"));
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(5, again.getIntExtra("typeName", 0));
        assertEquals(made.order_sn, again.getStringExtra("order_no"));
        NewsPayActivity activity = open(NewsPayActivity.class, again);
        await(() -> text(activity, R.id.tv_real).equals("¥2910.00"));
        tap(activity, R.id.iv_alipay);
        tap(activity, R.id.btn_pay);
        await(activity.tvPay::isClickable);
        Intent back = afterCountDown(activity);
        assertEquals(made.order_id, back.getStringExtra("order_id"));
    }

    @Test
    public void phoneTopUpByLianLianIsOrderedAndLeftUnpaid() throws Exception {
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), NewsPayActivity.class)
                .putExtra("oil_type", "mobile_recharge").putExtra("mobile", "13900139000").putExtra("recharge_id", "1")
                .putExtra("discount", "0.98").putExtra("mouth", "3").putExtra("amount", "100").putExtra("titleName", "3个月话费套餐");
        NewsPayActivity activity = open(NewsPayActivity.class, extras);
        assertEquals("¥294.0", text(activity, R.id.tv_real));
        tap(activity, R.id.tv_lianlian);
        tap(activity, R.id.btn_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = afterCountDown(activity);
        assertEquals("mobile_recharge", detail.getStringExtra("type"));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, detail);
        await(() -> texts(shown.getWindow().getDecorView()).contains("13900139000"));
        assertTrue(texts(shown.getWindow().getDecorView()).containsAll(Arrays.asList("待支付", "¥294.00")));
    }

    @Test
    public void oilRechargeByLianLianIsOrderedAndLeftUnpaid() throws Exception {
        OilCardTest.addCard("1000113200001234567");
        NewsPayActivity activity = open(NewsPayActivity.class, oilRecharge());
        tap(activity, R.id.tv_lianlian);
        tap(activity, R.id.btn_pay);
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = afterCountDown(activity);
        assertEquals("oil_recharge", detail.getStringExtra("type"));
        MoreNewsOrderDetailActivity shown = open(MoreNewsOrderDetailActivity.class, detail);
        await(() -> texts(shown.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(shown.getWindow().getDecorView()).contains("¥2910.00"));
    }

    /** Each SDK's answer: a paid one (handed in by the test), a failure and a cancel. */
    @Test
    public void payAnswersLeadToTheOrderDetail() throws Exception {
        NewPayOrderBean made = oilOrder();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), NewsPayActivity.class).putExtra("typeName", 5)
                .putExtra("oil_type", "oil_recharge").putExtra("order_no", made.order_sn).putExtra("order_id", made.order_id);

        // Alipay: "9000" is paid, anything else is not; both go on to the detail after 3 s.
        for (String status : new String[]{"9000", "6001"}) {
            NewsPayActivity activity = open(NewsPayActivity.class, again);
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            Handler handler = ReflectionHelpers.getField(activity, "mHandler");
            handler.sendMessage(Message.obtain(handler, 1, result));
            shadowOf(Looper.getMainLooper()).idle();
            if (status.equals("9000")) {
                assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            }
            assertEquals(made.order_id, afterCountDown(activity).getStringExtra("order_id"));
        }

        // WeChat: its entry screen hands any answer on to the pay screen as the EventBus String.
        for (int code : new int[]{0, -2}) {
            NewsPayActivity activity = open(NewsPayActivity.class, again);
            PayResp resp = new PayResp();
            resp.errCode = code;
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            assertEquals(MoreNewsOrderDetailActivity.class.getName(), afterCountDown(activity).getComponent().getClassName());
        }

        // LianLian: "0000" is paid and is handed on to the server, which leaves the order unpaid.
        for (String code : new String[]{"0000", "1006"}) {
            NewsPayActivity activity = open(NewsPayActivity.class, again);
            activity.mResultListener.onResult(new JSONObject().put("ret_code", code));
            assertEquals(code.equals("0000") ? "支付成功" : "支付失败", ShadowToast.getTextOfLatestToast());
            assertEquals(made.order_id, afterCountDown(activity).getStringExtra("order_id"));
        }
    }
}
