/*
 * Robolectric tests that create orders on the backend through the app's own calls, then open the
 * order list or the recharge order detail and check what the rows and buttons show and which
 * screen they start. Before each test the backend is started and a user logged in. After it,
 * `closeAll` runs before the backend stops. The order and screen helpers come from CheckoutTest.
 * The static helpers here find a tab's list by its pager fragment tag, read a laid-out row,
 * confirm a dialog and switch tabs. Each one runs the main looper so queued UI work settles before
 * the next assertion.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewPayOrderBean;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static com.norvenia.jiayou.view.activity.CheckoutTest.closeAll;
import static com.norvenia.jiayou.view.activity.CheckoutTest.oilOrder;
import static com.norvenia.jiayou.view.activity.CheckoutTest.open;
import static com.norvenia.jiayou.view.activity.CheckoutTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order lists of the mine tab (TotalOrderActivity with a NewNumberOrderFragement a status tab)
 * and the recharge order detail (MoreNewsOrderDetailActivity), on orders made by the app's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Started anew for each test and stopped in tearDown, so orders never carry from one test to
     * the next.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        login();
    }

    @After
    public void tearDown() {
        // Screens are closed while the backend still runs, before it is stopped on the next line.
        closeAll();
        backend.stop();
    }

    /** The list of a status tab of the order screen. */
    static RecyclerView tab(TotalOrderActivity activity, int position) {
        // The tag is the one FragmentPagerAdapter gives each page it adds. Only pages the pager
        // has already created can be found this way; a page not yet created gives a null fragment
        // and this line throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView().findViewById(R.id.recyclerView);
    }

    /** The row shown at a position of a list once the next frame has laid it out, or null. */
    static View row(RecyclerView list, int position) {
        // Twenty milliseconds of main-looper time let a pending layout pass run. Without it,
        // findViewByPosition can return null for a row the adapter already holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a view of a row or screen, then the shown dialog's confirm. */
    static void confirm(View view) {
        tap(view);
        // The confirm button is looked up in the most recent dialog, so the tap on the previous
        // line must be the one that opened it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a status tab; the pager slides to its page over the frames that follow (drawn here as the phone draws them). */
    static void tapTab(TabLayout tabs, int position) {
        // The TabLayout's first child holds one view per tab, in tab order, so the tab at this
        // index is what gets tapped.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = tabs.getRootView();
        // Drawing the whole window onto a throwaway bitmap runs work that only happens while
        // drawing, such as the pager finishing its scroll. The size is taken from the root view,
        // so it must already be laid out with a non-zero size.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oilOrdersAreListedCancelledDeletedAndPaid() throws Exception {
        // The older order is made first, so the newer order made next is listed above it at row 0.
        oilOrder();
        NewPayOrderBean newer = order("oilcard", "{\"recharge_id\":\"1\",\"recharge_amount\":\"500\",\"user_oilcard_id\":\"1\"}");
        TotalOrderActivity activity = open(TotalOrderActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView all = tab(activity, 0);
        await(() -> all.getAdapter().getItemCount() == 2 && row(all, 0) != null);
        // The newer order is for 500 and pays 495.00, which is 500 × 0.99.
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("待支付", "实付:495.00", "油卡号1000113200001234567")));
        assertEquals("取消订单", ((TextView) row(all, 0).findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("去支付", ((TextView) row(all, 0).findViewById(R.id.tv_pay)).getText().toString());
        tap(row(all, 0).findViewById(R.id.tv_pay));
        // Tapping pay must start the checkout with the row's own order number and id, not those of
        // another row.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("oil_recharge", pay.getStringExtra("oil_type"));
        assertEquals(newer.order_sn, pay.getStringExtra("order_no"));
        assertEquals(newer.order_id, pay.getStringExtra("order_id"));
        tap(row(all, 0));
        assertEquals(newer.order_id, shadowOf(activity).getNextStartedActivity().getStringExtra("order_id"));

        // The first confirm on the cancel button cancels the order and the row stays. The second
        // confirm on the same button, now for a cancelled order, removes it. That leaves one row:
        // the older order paying 2910.00.
        confirm(row(all, 0).findViewById(R.id.tv_cancel));
        await(() -> texts(row(all, 0)).contains("已取消"));
        confirm(row(all, 0).findViewById(R.id.tv_cancel));
        await(() -> all.getAdapter().getItemCount() == 1 && texts(row(all, 0)).contains("实付:2910.00"));
    }

    @Test
    public void rechargeOrderDetailShowsItsStatusAndCancels() throws Exception {
        // The order's detail screen is opened with the recharge type passed in explicitly.
        NewPayOrderBean made = oilOrder();
        MoreNewsOrderDetailActivity detail = open(MoreNewsOrderDetailActivity.class,
                new Intent().putExtra("order_id", made.order_id).putExtra("type", "oil_recharge"));
        await(() -> texts(detail.getWindow().getDecorView()).contains("待支付"));
        // The older order is a 3-month package of 1000 a month: 3000 at list price, 2910 to pay
        // (2910 / 3000 = 0.97).
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                made.order_sn, "¥1000.00", "¥2910.00", "3个月套餐", "中石化", "1000113200001234567", "取消订单", "去支付")));

        // Opened without a type, the detail takes the oil card's layout and pays as one.
        MoreNewsOrderDetailActivity untyped = open(MoreNewsOrderDetailActivity.class, new Intent().putExtra("order_id", made.order_id));
        await(() -> texts(untyped.getWindow().getDecorView()).contains("待支付"));
        assertTrue(texts(untyped.getWindow().getDecorView()).containsAll(Arrays.asList(made.order_sn, "中石化", "1000113200001234567")));
        // Even without a type extra, paying must hand the checkout the oil recharge type and the
        // order's number.
        tap(untyped.findViewById(R.id.tv_pay));
        Intent pay = shadowOf(untyped).getNextStartedActivity();
        assertEquals(NewsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("oil_recharge", pay.getStringExtra("oil_type"));
        assertEquals(made.order_sn, pay.getStringExtra("order_no"));

        confirm(detail.findViewById(R.id.tv_cancel));
        await(() -> texts(detail.getWindow().getDecorView()).contains("已取消"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Once cancelled, neither action button may still be visible on the detail screen.
        assertFalse(detail.findViewById(R.id.tv_cancel).isShown() || detail.findViewById(R.id.tv_pay).isShown());
    }

    /** Status tabs, pages and their end, the phone list, and an expired login. */
    @Test
    public void listsFilterByStatusAndPage() throws Exception {
        // Eleven oil orders and one phone order are made. The oil list of type 1 therefore spans a
        // full first page of 10 and a second page of 1, and the phone order stays out of it.
        oilOrder();
        for (int i = 0; i < 10; i++) {
            order("oilcard", "{\"recharge_id\":\"1\",\"recharge_amount\":\"" + (100 + i) + "\",\"user_oilcard_id\":\"1\"}");
        }
        order("mobile", "{\"recharge_amount\":\"50\",\"mobile\":\"13900139000\"}");
        TotalOrderActivity activity = open(TotalOrderActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView all = tab(activity, 0);
        await(() -> all.getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = ((View) all.getParent()).findViewById(R.id.smartRefrshlayout);
        // The load-more listener is a private field of SmartRefreshLayout. Reading it lets the
        // test call it directly, without a scroll gesture.
        OnLoadMoreListener more = ReflectionHelpers.getField(layout, "loadMoreListener");
        more.onLoadMore(layout);
        await(() -> all.getAdapter().getItemCount() == 11);
        more.onLoadMore(layout);
        // The second load-more finds no third page, and the layout then turns load-more off. The
        // count stays at 11 rather than gaining or losing rows.
        await(() -> !(boolean) ReflectionHelpers.getField(layout, "enableLoadMore"));
        assertEquals(11, all.getAdapter().getItemCount());
        // A pull down lists page 1 again, and a pull up then pages on.
        layout.autoRefresh();
        // A refresh must replace the list with page 1, dropping the 11th row, rather than append
        // to what is listed.
        await(() -> all.getAdapter().getItemCount() == 10);
        assertTrue(layout.autoLoadMore());
        await(() -> all.getAdapter().getItemCount() == 11);

        confirm(row(all, 0).findViewById(R.id.tv_cancel));
        await(() -> texts(row(all, 0)).contains("已取消"));
        // The unpaid tab's page is read before any tab is tapped. The pager already built it as
        // the neighbour of page 0. Page 4 only exists after tapTab.
        RecyclerView unpaid = tab(activity, 1);
        tapTab(activity.tablayout, 4);
        RecyclerView cancelled = tab(activity, 4);
        // After one cancel, the cancelled tab holds that one order and the unpaid tab the other 10
        // of the 11 oil orders.
        await(() -> cancelled.getAdapter().getItemCount() == 1 && unpaid.getAdapter().getItemCount() == 10);

        // A controller is built here instead of using `open`, so the test can pause and resume
        // this screen itself.
        ActivityController<TotalOrderActivity> screen = Robolectric.buildActivity(TotalOrderActivity.class,
                new Intent().putExtra("type", "1")).setup();
        RecyclerView listed = tab(screen.get(), 0);
        await(() -> listed.getAdapter().getItemCount() == 10);
        SmartRefreshLayout paged = ((View) listed.getParent()).findViewById(R.id.smartRefrshlayout);
        assertTrue(paged.autoLoadMore());
        await(() -> listed.getAdapter().getItemCount() == 11);
        // Back from an order's detail, page 1 is listed again, not page 2 added once more.
        tap(row(listed, 0));
        // Pausing and resuming stands for returning from the detail started by the tap. The list
        // must show page 1 again (10 rows) instead of 11 or more.
        screen.pause().resume();
        await(() -> true);
        assertEquals(10, listed.getAdapter().getItemCount());
        screen.destroy();

        TotalOrderActivity phone = open(TotalOrderActivity.class, new Intent().putExtra("type", "2"));
        await(() -> row(tab(phone, 0), 0) != null);
        // The phone order of 50 pays 49.00, which is 50 × 0.98, and is listed only under type 2.
        assertTrue(texts(row(tab(phone, 0), 0)).containsAll(Arrays.asList("50元话费直充", "手机号13900139000", "实付:49.00")));

        // With the stored token replaced, opening the list must end in the ask-to-login toast.
        SharedPreferencesUtil.put("token", "expired");
        open(TotalOrderActivity.class, new Intent().putExtra("type", "1"));
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** After a return the rows, bound again to other orders, show each order's own actions and next top-up. */
    @Test
    public void reboundRowsShowTheirOwnOrder() throws Exception {
        NewPayOrderBean plan = oilOrder();
        // Status 2 is set on the 3-month package, and status 4 on a second oil order for
        // recharge_id 103.
        backend.setOrderStatus(plan.order_sn, 2);
        backend.setOrderStatus(order("oilcard", "{\"recharge_id\":\"103\",\"recharge_amount\":\"500\",\"user_oilcard_id\":\"1\"}").order_sn, 4);
        ActivityController<TotalOrderActivity> screen = Robolectric.buildActivity(TotalOrderActivity.class,
                new Intent().putExtra("type", "1")).setup();
        RecyclerView all = tab(screen.get(), 0);
        // The 103 order is newer and sits at row 0, showing the completed label with a buy-again
        // action. The package at row 1 shows a next top-up one month from today.
        await(() -> all.getAdapter().getItemCount() == 2 && row(all, 1) != null);
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("已完成", "再次购买")));
        assertTrue(texts(row(all, 1)).contains("下次充值时间:" + java.time.LocalDate.now().plusMonths(1)));

        backend.setOrderStatus(order("oilcard", "{\"recharge_id\":\"103\",\"recharge_amount\":\"500\",\"user_oilcard_id\":\"1\"}").order_sn, 2);
        // Two more orders are added, so the list grows to 4. Rows 0 and 1 now show different
        // orders, and their views were bound before to other orders.
        backend.setOrderStatus(order("oilcard", "{\"recharge_id\":\"104\",\"recharge_amount\":\"1000\",\"user_oilcard_id\":\"1\"}").order_sn, 5);
        screen.pause().resume();
        await(() -> all.getAdapter().getItemCount() == 4 && texts(row(all, 0)).contains("已取消"));
        // The newest order has status 5 and shows as cancelled. Its cancel button must be visible
        // again and read as delete.
        assertTrue(row(all, 0).findViewById(R.id.tv_cancel).isShown());
        assertEquals("删除订单", ((TextView) row(all, 0).findViewById(R.id.tv_cancel)).getText().toString());
        assertTrue(texts(row(all, 1)).contains("进行中"));
        // The 103 order with status 2 shows as in progress but must hide the next top-up line. The
        // row the package bound earlier had that line shown.
        assertFalse(row(all, 1).findViewById(R.id.tv_next_recharge).isShown());

        order("oilcard", "{\"recharge_id\":\"101\",\"recharge_amount\":\"100\",\"user_oilcard_id\":\"1\"}");
        screen.pause().resume();
        // A fifth order, still unpaid, tops the list. Its buttons must go back to the cancel and
        // pay labels, not keep the delete label of the cancelled order bound there before.
        await(() -> all.getAdapter().getItemCount() == 5 && texts(row(all, 0)).contains("待支付"));
        assertEquals("取消订单", ((TextView) row(all, 0).findViewById(R.id.tv_cancel)).getText().toString());
        assertEquals("去支付", ((TextView) row(all, 0).findViewById(R.id.tv_pay)).getText().toString());
        screen.destroy();
    }
}
