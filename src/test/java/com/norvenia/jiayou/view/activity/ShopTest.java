/*
 * Covers the shop screens against the local Backend: the shop home, its floor tabs, the category
 * list with sorting and paging, search, the goods detail with its share and SKU sheets, and the
 * order form up to the checkout. Most checks read texts from a view tree. They wait for a text
 * with `shows` or `order`, tap a row found by its text, and then check the intent of the next
 * started screen with `next`. Screens are built with Robolectric and linked by hand, so each
 * started intent is opened by the test itself. Tests log in only when they buy something, so some
 * screens also run without a session.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.Backend;

import static com.norvenia.jiayou.Phone.addAddress;
import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.find;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Each test gets its own Backend, so the goods and stock below always start from the same
     * data.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The screen goes through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's texts once they hold the given one. */
    private static List<String> shows(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Waits until the text appears, then reads all texts again so the returned list matches
        // the screen after loading.
        await(() -> texts(root).contains(text));
        return texts(root);
    }

    /** Taps the row (the parent) of a text's view, or the view with the id in it. */
    private static void tap(View root, String text, int id) {
        // The found view is assumed to sit inside its row, so its parent is the row; an id of 0
        // taps that row itself.
        View row = (View) find(root, text).getParent();
        Phone.tap(id == 0 ? row : row.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Robolectric hands out each started intent once, so every call reads the next screen
        // started after the last check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a row of the pop-up list that the view opens. */
    private static void pick(View opener, String row) {
        Phone.tap(opener);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read from the application's shadow, since it is not part of the activity's
        // view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), row, 0);
    }

    private static View page(FragmentActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the end of their pager tag, and one is used only when its view
            // has been created.
            if (fragment.getTag().endsWith(":" + position) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // Null means the pager has not built that page yet.
        return null;
    }

    /** Checks that the page shows these goods in this order (among the names given). */
    private static void order(View page, String... names) throws Exception {
        List<String> expected = Arrays.asList(names);
        // Retries until the filtered texts match, so a page that is still loading or sorting is
        // given time.
        await(() -> shown(page, expected).equals(expected));
        assertEquals(expected, shown(page, expected));
    }

    private static List<String> shown(View page, List<String> names) {
        List<String> shown = texts(page);
        // `retainAll` keeps the screen's order and drops every other text, so a name shown twice
        // would make the lists differ.
        shown.retainAll(names);
        return shown;
    }

    @Test
    public void shopHomeShowsBannerMenuPicksAndFloorsAndOpensThem() throws Exception {
        // The shop home needs no intent extras.
        MarkActivity activity = open(MarkActivity.class, null);
        List<String> home = shows(activity, "出行好物");
        assertTrue(home.containsAll(Arrays.asList("汽车用品", "清洁养护", "车品\n汽车用品", "行车记录仪", "¥299.00", "¥399.00", "汽车美容")));

        // The banner leads to the recharge screen, while the two pick images open goods 8 and 4.
        Phone.tap(activity.findViewById(R.id.yb_homepage_banner));
        next(activity, NewRechargeActivity.class);
        Phone.tap(activity.findViewById(R.id.iv1));
        assertEquals(8, next(activity, MarkDetailActiviy.class).getIntExtra("id", 0));
        Phone.tap(activity.findViewById(R.id.iv_fujin_two));
        assertEquals(4, next(activity, MarkDetailActiviy.class).getIntExtra("id", 0));

        // Tapping the menu cell's `ll` opens the category list of category 2, with two sub lists
        // and the three first-level menus passed as serializable lists.
        tap(activity.getWindow().getDecorView(), "清洁养护", R.id.ll);
        Intent list = next(activity, ShopListActivity.class);
        assertEquals(2, list.getIntExtra("id", 0));
        assertEquals(2, ((List<?>) list.getSerializableExtra("json")).size());
        assertEquals(3, ((List<?>) list.getSerializableExtra("firstMenu")).size());

        ((EditText) activity.findViewById(R.id.et_name)).setText(" 车载 ");
        Phone.tap(activity.findViewById(R.id.iv_search));
        assertEquals("车载", next(activity, SearchGoodsActivity.class).getStringExtra("search"));
    }

    @Test
    public void floorTabsShowTheirGoods() throws Exception {
        MarkActivity activity = open(MarkActivity.class, null);
        shows(activity, "车载手机支架");
        // The first floor tab shows only its own goods, with the price and the sold count.
        List<String> first = texts(page(activity, 0));
        assertTrue(first.containsAll(Arrays.asList("车载手机支架", "¥29.90", "已售326件")));
        assertFalse(first.contains("玻璃清洁剂"));
        // The second page is already built, so its order can be checked before its tab is tapped.
        order(page(activity, 1), "玻璃清洁剂", "雨刮器");

        // The tab is tapped before the row so that the second page is the one on screen.
        OrderListTest.tapTab(activity.findViewById(R.id.tabLayout), 1);
        tap(page(activity, 1), "雨刮器", 0);
        assertEquals(6, next(activity, MarkDetailActiviy.class).getIntExtra("id", 0));
    }

    /** The category list of the shop home's first menu cell. */
    private static ShopListActivity categoryList() throws Exception {
        MarkActivity home = open(MarkActivity.class, null);
        // The wait ensures the menu cell exists before its `ll` is tapped.
        shows(home, "汽车用品");
        tap(home.getWindow().getDecorView(), "汽车用品", R.id.ll);
        // The intent built by the home screen is opened, so the extras the list receives are the
        // home's own.
        return open(ShopListActivity.class, next(home, ShopListActivity.class));
    }

    @Test
    public void categoryListShowsGoodsSortedAndOpensThem() throws Exception {
        ShopListActivity activity = categoryList();
        assertTrue(shows(activity, "车内饰品").contains("车载电器"));
        // By default the five goods come in the order the backend sends them.
        order(page(activity, 0), "车载手机支架", "汽车香薰", "座椅靠枕", "防滑垫", "遮阳挡");
        assertTrue(texts(page(activity, 0)).containsAll(Arrays.asList("¥29.90", "¥39.00")));

        pick(activity.findViewById(R.id.tv2), "价格由高到低");
        // The two sorts reverse each other, with the phone holder at 29.90 in the middle of both.
        order(page(activity, 0), "座椅靠枕", "汽车香薰", "车载手机支架", "遮阳挡", "防滑垫");
        pick(activity.findViewById(R.id.tv2), "价格由低到高");
        order(page(activity, 0), "防滑垫", "遮阳挡", "车载手机支架", "汽车香薰", "座椅靠枕");

        tap(page(activity, 0), "防滑垫", 0);
        // The cheapest goods, first after the ascending sort, is goods 10.
        assertEquals(10, next(activity, MarkDetailActiviy.class).getIntExtra("id", 0));

        // Picking another first-level menu reloads the sub tabs and the goods list.
        pick(activity.findViewById(R.id.tv1), "清洁养护");
        assertTrue(shows(activity, "清洗用品").contains("养护配件"));
        order(page(activity, 0), "玻璃清洁剂");
    }

    @Test
    public void categoryListEndsPagingAfterTheLastPage() throws Exception {
        ShopListActivity activity = categoryList();
        View first = page(activity, 0);
        // The wait on the last goods ensures the first page has loaded before paging starts.
        order(first, "遮阳挡");
        SmartRefreshLayout refresh = first.findViewById(R.id.smartRefrshlayout);
        // Pulled up until the empty page after the last one ends the paging.
        await(() -> !refresh.autoLoadMore());
        assertFalse(refresh.autoLoadMore());
        // The category has five goods in all, so paging adds none beyond them.
        assertEquals(5, count(first));
        // A pull down lists page 1 again, and a pull up then pages on.
        refresh.autoRefresh();
        await(() -> count(first) == 5);
        // After the refresh, loading more is allowed again.
        assertTrue(refresh.autoLoadMore());
    }

    private static int count(View screen) {
        // Counts the adapter's items, not the rows laid out, so rows off screen are counted too.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static SearchGoodsActivity search(String word) {
        return open(SearchGoodsActivity.class, new Intent().putExtra("search", word));
    }

    private static void searchAgain(SearchGoodsActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(word);
        Phone.tap(activity.findViewById(R.id.iv_search));
    }

    @Test
    public void searchFindsGoodsByWordSortsAndOpensThem() throws Exception {
        SearchGoodsActivity activity = search("车载");
        View root = activity.getWindow().getDecorView();
        // The search rows show the sold count as "326人付款", while the floor tab shows it as
        // "已售326件".
        assertTrue(shows(activity, "车载充电器").containsAll(Arrays.asList("车载手机支架", "326人付款", "¥29.90", "¥39.00")));
        order(root, "车载手机支架", "车载充电器");
        pick(activity.findViewById(R.id.iv_sort), "价格由高到低");
        order(root, "车载充电器", "车载手机支架");
        // The chosen sort's label replaces the sort text.
        assertEquals("价格由高到低", ((TextView) activity.findViewById(R.id.tv_sort)).getText().toString());

        // The leading space is trimmed, so the search still finds the one matching goods.
        searchAgain(activity, " 香薰");
        order(root, "汽车香薰");
        assertEquals(1, count(root));
        tap(root, "汽车香薰", 0);
        assertEquals(3, next(activity, MarkDetailActiviy.class).getIntExtra("id", 0));
    }

    @Test
    public void emptySearchListsAllGoodsByPagesAndNoMatchSaysSo() throws Exception {
        // An empty word lists every goods, ten to a page.
        SearchGoodsActivity activity = search("");
        View root = activity.getWindow().getDecorView();
        shows(activity, "车载手机支架");
        assertEquals(10, count(root));
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefrshlayout);
        refresh.autoLoadMore();
        // The second page adds the last two of the twelve goods.
        await(() -> count(root) == 12);
        assertEquals(12, count(root));

        searchAgain(activity, "轮毂");
        // The empty-result text replaces the list instead of sitting next to old rows.
        assertFalse(shows(activity, "没有找到相关商品").contains("车载手机支架"));
    }

    /** The view of the shown dialog (the share or the SKU sheet). */
    private static View sheet() {
        // The looper runs first, so a dialog shown by a posted task exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static MarkDetailActiviy detail(int id, String name) throws Exception {
        MarkDetailActiviy activity = open(MarkDetailActiviy.class, new Intent().putExtra("id", id));
        shows(activity, name);
        return activity;
    }

    @Test
    public void goodsDetailSharesAndBuysTheChosenSkuAndCount() throws Exception {
        // Buying needs a session and an address; the first address is added as the default and the
        // second is not.
        login();
        addAddress("张三", "110105", "1");
        addAddress("李四", "110108", "0");
        MarkDetailActiviy activity = detail(8, "行车记录仪");
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("¥299.00", "¥399.00")));

        // The share sheet is a dialog; choosing a friend without a sharing app ends with the
        // "分享取消" toast.
        Phone.tap(activity.findViewById(R.id.iv_share));
        Phone.tap(sheet().findViewById(R.id.ll_friend));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        Phone.tap(activity.findViewById(R.id.iv_btn_recharge));
        View sheet = sheet();
        // The SKU sheet starts on the first SKU with count 1, showing its stock in the label.
        assertTrue(texts(sheet).containsAll(Arrays.asList("单镜头(库存60)", "299.00", "单镜头", "双镜头", "1")));
        // The tap goes on the `tv` of the chip whose text is "双镜头", which selects SKU 802 and
        // shows its price 399.00.
        tap(sheet, "双镜头", R.id.tv);
        assertTrue(texts(sheet).contains("399.00"));
        // One tap on plus takes the count from 1 to 2.
        Phone.tap(sheet.findViewById(R.id.tv_plus));
        Phone.tap(sheet.findViewById(R.id.tv_sure));
        Intent buy = next(activity, OrderBuyActivity.class);
        assertEquals("8", buy.getStringExtra("id"));
        assertEquals("802", buy.getStringExtra("sku_id"));
        assertEquals("双镜头", buy.getStringExtra("skuName"));
        assertEquals("2", buy.getStringExtra("number"));

        OrderBuyActivity order = open(OrderBuyActivity.class, buy);
        // The form opens on the default address, and the total is 2 × 399.00 = 798.0.
        assertTrue(shows(order, "北京市朝阳区建国路1号").containsAll(Arrays.asList("张三", "行车记录仪", "双镜头", "X2", "￥399.00", "总计￥798.0")));
        Phone.tap(order.findViewById(R.id.rl_choose_address));
        Intent pick = next(order, AddressActivity.class);
        AddressActivity addresses = open(AddressActivity.class, pick);
        shows(addresses, "李四");
        Phone.tap(AddressActivityTest.row(addresses, 1));
        // Screens built apart are not linked, so the address screen's result is handed to the form
        // by hand.
        shadowOf(order).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("李四", "北京市海淀区建国路1号")));

        Phone.tap(order.findViewById(R.id.tv_sure));
        Intent pay = next(order, NewsPayActivity.class);
        // The second address has id 2, and the pay intent carries it in place of the default.
        assertEquals("2", pay.getStringExtra("addressId"));
        assertEquals("802", pay.getStringExtra("sku_id"));
        assertEquals("8", pay.getStringExtra("shopId"));
        // The checkout's deduction line shows zero, since no coupon is used.
        assertTrue(shows(open(NewsPayActivity.class, pay), "行车记录仪X2").containsAll(Arrays.asList("李四", "¥798.0", "-¥0.0")));
    }

    @Test
    public void countStaysWithinOneAndTheStockAndPricesTheOrder() throws Exception {
        // No session yet, so the buy button leads to login instead of the sheet.
        MarkDetailActiviy activity = detail(5, "座椅靠枕");
        Phone.tap(activity.findViewById(R.id.iv_btn_recharge));
        next(activity, NewLoginActivity.class);

        login();
        Phone.tap(activity.findViewById(R.id.iv_btn_recharge));
        View sheet = sheet();
        // Reducing at count 1 is refused with a toast, and the count stays at 1.
        Phone.tap(sheet.findViewById(R.id.tv_reduce));
        assertEquals("最少一件", ShadowToast.getTextOfLatestToast());
        // From 1, the first two taps give 2 and 3; the third is refused, so this goods has a stock
        // of 3.
        for (int i = 0; i < 3; i++) {
            Phone.tap(sheet.findViewById(R.id.tv_plus));
        }
        assertEquals("超过库存", ShadowToast.getTextOfLatestToast());
        Phone.tap(sheet.findViewById(R.id.tv_sure));
        Intent buy = next(activity, OrderBuyActivity.class);
        assertEquals("3", buy.getStringExtra("number"));

        OrderBuyActivity order = open(OrderBuyActivity.class, buy);
        // Three at 59.0 each makes the total 177.0.
        shows(order, "总计￥177.0");
        Phone.tap(order.findViewById(R.id.tv_add));
        // The form keeps the same stock limit as the sheet.
        assertEquals("超过库存", ShadowToast.getTextOfLatestToast());
        Phone.tap(order.findViewById(R.id.tv_reduce));
        // Back to two: 2 × 59.0 = 118.0.
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("总计  ￥118.0", "X2", "118.0")));
        Phone.tap(order.findViewById(R.id.tv_sure));
        // No address was added in this test, so submitting is refused for the missing name.
        assertEquals("缺少用户姓名", ShadowToast.getTextOfLatestToast());

        MarkDetailActiviy gone = open(MarkDetailActiviy.class, new Intent().putExtra("id", 99));
        // An id the backend does not know gives a toast, and the screen stays open.
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        Phone.tap(gone.findViewById(R.id.iv_btn_recharge));
        // With no goods loaded, the buy button starts no screen.
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void homeGoodsCellOpensTheGoodsDetail() throws Exception {
        // The app's main screen shows the same goods cells on its home page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(main, "车载手机支架");
        tap(main.getWindow().getDecorView(), "车载手机支架", R.id.ll);
        assertTrue(shows(open(MarkDetailActiviy.class, next(main, MarkDetailActiviy.class)), "车载手机支架").containsAll(Arrays.asList("¥29.90", "¥39.00")));
    }
}
