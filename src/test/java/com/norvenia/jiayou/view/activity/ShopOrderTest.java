/*
 * Drives the shop order screens against the local Backend and checks what each order status shows
 * and lets the user do. Each test logs in, buys through the shared `order` helper, and then moves
 * an order on with `setOrderStatus`. It then reads rows through `row` and `texts` and taps their
 * `tv_sure` and `tv_cancel` buttons. `ShopOrderActivity` and `TotalOrderActivity` each have their
 * own tabbed lists, and `ShopOrderDetailActivity` shows a single order. A new Backend is started
 * before each test and stopped after the test's screens are closed.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
import static com.norvenia.jiayou.view.activity.CheckoutTest.order;
import static com.norvenia.jiayou.view.activity.OrderListTest.confirm;
import static com.norvenia.jiayou.view.activity.OrderListTest.row;
import static com.norvenia.jiayou.view.activity.OrderListTest.tab;
import static com.norvenia.jiayou.view.activity.OrderListTest.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop orders: bought at the checkout, listed by status (ShopOrderActivity, and the mine tab's
 * TotalOrderActivity), shown in ShopOrderDetailActivity, with the actions each status offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    /**
     * Started fresh in setUp, so orders and statuses never carry over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        // Orders bought later in each test belong to this session, so the lists only show what
        // that test bought.
        login();
    }

    @After
    public void tearDown() {
        // Screens are closed while the backend still runs, so no screen is left waiting on a
        // server that is gone.
        closeAll();
        backend.stop();
    }

    /** Two of the black phone holder (29.90 each) to the new address. */
    static NewPayOrderBean shopOrder() {
        // The buy body below names address_id "1", so this helper relies on this being the first
        // address the backend stores.
        addAddress("李四", "110105", "1");
        // Goods 1, sku 101, count 2: at 29.90 each the rows expect a total of 2 × 29.90 = 59.80
        // and the mark "X2".
        return order("buy", "{\"address_id\":\"1\",\"goods_id\":\"1\",\"sku_id\":\"101\",\"goods_num\":\"2\"}");
    }

    @Test
    public void shopOrdersAreListedByStatusPaidAndCancelled() throws Exception {
        NewPayOrderBean made = shopOrder();
        ShopOrderActivity activity = open(ShopOrderActivity.class, new Intent());
        // Tab 0 is the list of all statuses, so the new unpaid order is its first row.
        RecyclerView all = list(activity, 0);
        await(() -> row(all, 0) != null);
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("待付款", "车载手机支架", "X2", "黑色", "共2件商品 合计:59.80", "立即付款", "取消订单")));
        // On an unpaid row `tv_sure` is the pay button; tapping it starts the checkout instead of
        // changing the row.
        tap(row(all, 0).findViewById(R.id.tv_sure));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The list passes both ids as strings, while the checkout's countdown below hands back
        // order_id as an int.
        assertEquals(made.order_id, pay.getStringExtra("order_id"));
        assertEquals(made.order_sn, pay.getStringExtra("order_no"));
        NewsPayActivity checkout = open(NewsPayActivity.class, pay);
        // The checkout shows the unit price 29.90, not the 59.80 total of the row.
        await(() -> texts(checkout.getWindow().getDecorView()).contains("¥29.90"));
        CheckoutTest.tap(checkout, R.id.tv_lianlian);
        CheckoutTest.tap(checkout, R.id.btn_pay);
        // Paying with this method fails here, and the failure screen is expected to reopen the
        // same order when its countdown ends.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.parseInt(made.order_id), afterCountDown(checkout).getIntExtra("order_id", 0));

        // `row(all, 0)` is read again because the list may rebind its rows after the checkout.
        confirm(row(all, 0).findViewById(R.id.tv_cancel));
        await(() -> texts(row(all, 0)).contains("已取消"));
        // Once cancelled, neither button may be visible, and their texts must be gone as well
        // (checked next).
        assertFalse(row(all, 0).findViewById(R.id.tv_sure).isShown() || row(all, 0).findViewById(R.id.tv_cancel).isShown());
        assertFalse(texts(row(all, 0)).contains("立即付款") || texts(row(all, 0)).contains("取消订单"));

        // A second order, for goods 2 and sku 201, is bought and then forced to status 3 so that
        // it shows up under the to-receive tab.
        NewPayOrderBean shipped = order("buy", "{\"address_id\":\"1\",\"goods_id\":\"2\",\"sku_id\":\"201\",\"goods_num\":\"1\"}");
        backend.setOrderStatus(shipped.order_sn, 3);
        // Tab 3 of this screen holds the orders waiting to be received.
        tapTab(activity.findViewById(R.id.tablayout), 3);
        RecyclerView toReceive = list(activity, 3);
        await(() -> row(toReceive, 0) != null);
        assertTrue(texts(row(toReceive, 0)).containsAll(Arrays.asList("待收货", "确认收货")));
        tap(row(toReceive, 0).findViewById(R.id.tv_sure));
        // Confirming receipt moves the only order out of this tab, so the list is expected to be
        // hidden rather than left with a row.
        await(() -> toReceive.getVisibility() == View.GONE);
    }

    @Test
    public void shopOrderDetailPaysCancelsAndTracks() throws Exception {
        NewPayOrderBean made = shopOrder();
        // The detail screen takes order_id as an int, while the list passes it as a string.
        Intent open = new Intent().putExtra("order_id", Integer.parseInt(made.order_id));
        ShopOrderDetailActivity detail = open(ShopOrderDetailActivity.class, open);
        await(() -> texts(detail.getWindow().getDecorView()).contains("待付款"));
        // The detail shows the 59.80 total with a full-width yuan sign, unlike the list's
        // "合计:59.80".
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("李四", "黑色", "X2", "￥59.80", "包邮", "北京市北京市朝阳区建国路1号", "立即付款", "取消订单")));
        tap(detail.findViewById(R.id.tv_sure));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // From the detail, the pay intent carries typeName 2 and the count as the string "2".
        assertEquals(2, pay.getIntExtra("typeName", 0));
        assertEquals(made.order_sn, pay.getStringExtra("order_no"));
        assertEquals("2", pay.getStringExtra("numbers"));
        confirm(detail.findViewById(R.id.tv_cancel));
        // Cancelling from the detail closes the screen, and the toast is checked only after that.
        await(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        NewPayOrderBean shipped = order("buy", "{\"address_id\":\"1\",\"goods_id\":\"2\",\"sku_id\":\"201\",\"goods_num\":\"1\"}");
        backend.setOrderStatus(shipped.order_sn, 3);
        ShopOrderDetailActivity tracked = open(ShopOrderDetailActivity.class, new Intent().putExtra("order_id", Integer.parseInt(shipped.order_id)));
        await(() -> texts(tracked.getWindow().getDecorView()).contains("待收货"));
        assertTrue(texts(tracked.getWindow().getDecorView()).contains("查看物流"));
        tap(tracked.findViewById(R.id.tv_sure));
        // On a to-receive detail `tv_sure` opens the tracking page in a web screen.
        String url = shadowOf(tracked).getNextStartedActivity().getStringExtra("url");
        // Only the digits of order_sn go into nu=, so an order_sn such as "X1234Y56" would appear
        // as "nu=123456&com=shunfeng".
        assertTrue(url, url.contains("nu=" + shipped.order_sn.replaceAll("\\D", "") + "&com=shunfeng"));
    }

    /** The mine tab's shop list: each status's actions, and a refused receipt before shipping. */
    @Test
    public void shopRowsOfferTheActionsOfTheirStatus() throws Exception {
        NewPayOrderBean unpaid = shopOrder();
        NewPayOrderBean shipped = order("buy", "{\"address_id\":\"1\",\"goods_id\":\"2\",\"sku_id\":\"201\",\"goods_num\":\"1\"}");
        backend.setOrderStatus(shipped.order_sn, 3);
        // Type "3" opens the shop orders of the mine tab's order screen.
        TotalOrderActivity activity = open(TotalOrderActivity.class, new Intent().putExtra("type", "3"));
        RecyclerView all = tab(activity, 0);
        // The wait also checks for two items, so row 0 is read only after both orders are listed,
        // with the newer shipped one first.
        await(() -> row(all, 0) != null && all.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("待收货", "确认收货", "查看物流")));
        // On this screen a to-receive row's `tv_cancel` is the tracking button, so here it opens
        // the tracking URL instead of cancelling.
        tap(row(all, 0).findViewById(R.id.tv_cancel));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("&com=shunfeng"));
        tap(row(all, 0).findViewById(R.id.tv_sure));
        // Unlike the to-receive tab of ShopOrderActivity, the all tab keeps the row and only
        // changes its status to "已收货".
        await(() -> texts(row(all, 0)).contains("已收货"));

        tapTab(activity.tablayout, 1);
        RecyclerView unpaidTab = tab(activity, 1);
        await(() -> row(unpaidTab, 0) != null);
        assertTrue(texts(row(unpaidTab, 0)).containsAll(Arrays.asList("立即付款", "取消订单")));
        tap(row(unpaidTab, 0).findViewById(R.id.tv_sure));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // The pay intent for the unpaid row carries that order's id and count as strings.
        assertEquals(unpaid.order_id, pay.getStringExtra("order_id"));
        assertEquals("2", pay.getStringExtra("numbers"));
        confirm(row(unpaidTab, 0).findViewById(R.id.tv_cancel));
        // Once cancelled, the order no longer belongs to the unpaid tab, so the tab empties.
        await(() -> unpaidTab.getAdapter().getItemCount() == 0);

        // A second screen opened on the same backend must see the receipt confirmed on the first
        // one.
        ShopOrderActivity older = open(ShopOrderActivity.class, new Intent());
        RecyclerView olderAll = list(older, 0);
        await(() -> olderAll.getAdapter().getItemCount() == 2 && row(olderAll, 0) != null);
        assertTrue(texts(row(olderAll, 0)).contains("已收货"));
    }

    /** The older list: a rebound row's cancel, its pages after a return, a cancel and a refresh. */
    @Test
    public void olderListPagesOnceAndReboundRowsKeepTheirActions() throws Exception {
        // The first order is moved to status 3 before the list opens, so row 0 first shows a
        // confirm receipt button.
        backend.setOrderStatus(shopOrder().order_sn, 3);
        // A controller is kept so the test can pause, resume and destroy the screen itself.
        ActivityController<ShopOrderActivity> screen = Robolectric.buildActivity(ShopOrderActivity.class, new Intent()).setup();
        RecyclerView all = list(screen.get(), 0);
        await(() -> row(all, 0) != null && texts(row(all, 0)).contains("确认收货"));
        // Ten more orders make eleven in all; with the first page holding ten, one more order
        // waits on page 2.
        for (int i = 0; i < 10; i++) {
            order("buy", "{\"address_id\":\"1\",\"goods_id\":\"1\",\"sku_id\":\"101\",\"goods_num\":\"2\"}");
        }
        // Back on the list after buying more: the row that showed the order to receive shows a new unpaid one.
        screen.pause().resume();
        // The resume lists page 1 again, newest first, so row 0 is now one of the new unpaid
        // orders and shows its cancel button.
        await(() -> all.getAdapter().getItemCount() == 10 && texts(row(all, 0)).contains("待付款"));
        assertTrue(row(all, 0).findViewById(R.id.tv_cancel).isShown());

        // The refresh layout sits in the list's parent view.
        SmartRefreshLayout layout = ((View) all.getParent()).findViewById(R.id.smartRefrshlayout);
        assertTrue(layout.autoLoadMore());
        await(() -> all.getAdapter().getItemCount() == 11);
        // Another resume drops the loaded page 2, so the count goes back from 11 to 10.
        screen.pause().resume();
        await(() -> true);
        assertEquals(10, all.getAdapter().getItemCount());

        assertTrue(layout.autoLoadMore());
        await(() -> all.getAdapter().getItemCount() == 11);
        // The cancel also lists page 1 again, so the count drops back to 10 while row 0 shows
        // "已取消".
        confirm(row(all, 0).findViewById(R.id.tv_cancel));
        await(() -> texts(row(all, 0)).contains("已取消"));
        assertEquals(10, all.getAdapter().getItemCount());

        assertTrue(layout.autoLoadMore());
        await(() -> all.getAdapter().getItemCount() == 11);
        assertTrue(layout.autoLoadMore());
        // A load past the last page gives the toast, and from then on `autoLoadMore` returns
        // false.
        await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(layout.autoLoadMore());
        // A pull down lists page 1 again, and a pull up then pages on.
        layout.autoRefresh();
        await(() -> all.getAdapter().getItemCount() == 10);
        assertTrue(layout.autoLoadMore());
        await(() -> all.getAdapter().getItemCount() == 11);
        // The screen is destroyed here, since it was built by this test and not by `open`.
        screen.destroy();
    }

    @Test
    public void anExpiredSessionClearsTheTokenOnTheShopOrderList() throws Exception {
        // This token is one the backend does not accept, so loading the list fails on the session.
        SharedPreferencesUtil.put("token", "expired");
        open(ShopOrderActivity.class, new Intent());
        // The default "x" lets the wait pass only when the token is stored as an empty value, not
        // when it is missing.
        await(() -> "".equals(SharedPreferencesUtil.get("token", "x")));
        assertEquals("", SharedPreferencesUtil.get("token", "x"));
    }

    /** Taps as a finger does; the looper then runs what the tap posted. */
    private static void tap(View view) {
        // Running the main looper after the tap lets click handlers that posted work finish before
        // the test reads the screen.
        Phone.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(ShopOrderActivity activity, int position) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
        // only pages the pager has already created are found.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page.getView().findViewById(R.id.recyclerView);
    }
}
