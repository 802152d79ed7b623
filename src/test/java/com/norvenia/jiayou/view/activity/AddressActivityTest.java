/*
 * Robolectric tests that drive the address screens end to end against a backend that setUp starts
 * and tearDown stops, with each test beginning logged in. Tests seed addresses through addAddress,
 * build activities with Robolectric, tap views and poll with await until a list text or a toast
 * appears. The list helper opens AddressActivity and waits for a text, and row lays out the
 * RecyclerView before reading a child. pickRegion clicks one column per level of the region
 * dialog. Between them the tests cover browsing versus picking, adding with field checks, editing
 * to the default, deleting, and a move to a two-level region.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

import static com.norvenia.jiayou.Phone.addAddress;
import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    /**
     * Created for each test; the last test stops it partway through so the edit screen's load
     * fails.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        // Runs only after the backend is up, so every test starts with a valid token.
        login();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** AddressActivity opened with the given intent, once its list shows the text. */
    private static AddressActivity list(Intent intent, String text) throws Exception {
        // setup() takes the activity through create, start and resume, so its list load has
        // already been sent.
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The load answers asynchronously, so this polls until the expected text appears.
        await(() -> texts(root).contains(text));
        // Passes the texts on screen as the message, so a failure shows what was actually listed.
        assertTrue(texts(root).toString(), texts(root).contains(text));
        return activity;
    }

    /** The laid-out row of the address list. */
    static View row(AddressActivity activity, int position) {
        // Idling the main looper runs pending adapter updates and layout; without it getChildAt
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes attached children, so it matches the adapter position only while the
        // list is unscrolled.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Toasts may come from an asynchronous response, so this waits for the latest toast text to
     * match.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Picks one entry per level in the region picker (the OptionsPickerView stand-in's lists). */
    private static void pickRegion(Activity activity, int tapId, int... indexes) throws Exception {
        // The tap is repeated on every poll until a dialog shows, so a tap made before the picker
        // is ready is simply retried.
        await(() -> {
            tap(activity.findViewById(tapId));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        // Columns are gathered in depth-first view order, so index 0 is the first level.
        collect(picker.getWindow().getDecorView(), columns);
        for (int level = 0; level < indexes.length; level++) {
            // Clicks with a null view, passing each index as both position and id. Passing two
            // indexes picks a region with no third level, after which the dialog must already be
            // closed.
            columns.get(level).performItemClick(null, indexes[level], indexes[level]);
        }
        assertFalse(picker.isShowing());
    }

    /**
     * Recurses through every ViewGroup and collects ListViews without looking inside them.
     */
    private static void collect(View view, List<ListView> columns) {
        if (view instanceof ListView) {
            columns.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), columns);
            }
        }
    }

    @Test
    public void theListBrowsesFromTheMineTabAndReturnsThePickToTheScreensThatPick() throws Exception {
        // The first address becomes the default even though it is sent as not the default.
        addAddress("张三", "110105", "0");
        addAddress("李四", "110108", "0");
        // Reaches the list the way a user does: the mine tab, then its address entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_mine));
        // Lets the pager attach the tab's fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", and
        // position 3 is the mine tab.
        tap(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView()
                .findViewById(R.id.tv_address));
        Intent fromMine = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), fromMine.getComponent().getClassName());
        AddressActivity browse = list(fromMine, "李四");
        // Only the default row carries the trailing " icon" text.
        assertTrue(texts(browse.findViewById(android.R.id.content)).contains("北京市北京市朝阳区建国路1号 icon"));
        tap(row(browse, 1));
        // When opened from the mine tab, tapping a row only browses and leaves the screen open.
        assertFalse(browse.isFinishing());

        // A bare Intent opens the list in pick mode, where tapping a row returns that address.
        AddressActivity pick = list(new Intent(), "李四");
        tap(row(pick, 1));
        assertTrue(pick.isFinishing());
        // The picked address comes back under result code 1003 in the "dataBean" extra.
        assertEquals(1003, shadowOf(pick).getResultCode());
        NewAddressBean.DataBean.ListBean picked = (NewAddressBean.DataBean.ListBean)
                shadowOf(pick).getResultIntent().getSerializableExtra("dataBean");
        assertEquals("李四", picked.getConsignee());
        assertEquals("海淀区", picked.getDistrict());
        // The second address added gets id 2.
        assertEquals(2, Integer.parseInt(picked.getId()));
    }

    @Test
    public void anAddressAddedWithTheRegionPickerIsListedAsTheDefault() throws Exception {
        addAddress("张三", "110105", "1");
        AddNewAddressActicity add = Robolectric.buildActivity(AddNewAddressActicity.class).setup().get();
        View save = add.findViewById(R.id.tv_logout);
        // The checks run in a fixed order: name, then phone, then region, then phone format. Each
        // of the taps below fails at the next check in turn.
        tap(save);
        assertEquals("请输入你的姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "王五");
        tap(save);
        assertEquals("请输入你的电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "1234567");
        type(add, R.id.et_detail_address, "科技园1号");
        tap(save);
        assertEquals("请选择你所在的地区", ShadowToast.getTextOfLatestToast());
        // Indexes 0, 0, 2 choose three levels, and the label shows the text asserted below.
        pickRegion(add, R.id.tv_choose_address, 0, 0, 2);
        assertEquals("北京市 海淀区", ((TextView) add.findViewById(R.id.tv_choose_address)).getText().toString());
        tap(save);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // Picking only two levels leaves the label with a trailing space after the city.
        pickRegion(add, R.id.tv_choose_address, 1, 2);
        assertEquals("广东省 东莞市 ", ((TextView) add.findViewById(R.id.tv_choose_address)).getText().toString());
        pickRegion(add, R.id.tv_choose_address, 1, 1, 1);
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.tv_choose_address)).getText().toString());
        type(add, R.id.et_phone, "13700001111");
        // Toggles the default switch, so the new address becomes the default.
        tap(add.findViewById(R.id.slidebutton));
        // A rejected token gives "请先登录" and leaves save clickable, so the same form can be sent
        // again after login.
        SharedPreferencesUtil.put("token", "expired");
        tap(save);
        awaitToast("请先登录");
        assertTrue(save.isClickable());
        login();
        tap(save);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());

        AddressActivity list = list(new Intent(), "王五");
        List<String> texts = texts(list.findViewById(android.R.id.content));
        // The new address carries the default icon and the old default has lost it.
        assertTrue(texts.contains("广东省深圳市南山区科技园1号 icon"));
        assertTrue(texts.contains("北京市北京市朝阳区建国路1号"));
    }

    @Test
    public void anAddressIsEditedToTheDefaultThenDeletedAndTheDefaultMoves() throws Exception {
        addAddress("张三", "110105", "1");
        addAddress("李四", "110108", "0");
        // Opens the list with extra type 1, where each row has an edit button.
        AddressActivity list = list(new Intent().putExtra("type", 1), "李四");
        tap(row(list, 1).findViewById(R.id.tv_change));
        Intent edit = shadowOf(list).getNextStartedActivity();
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, edit).setup().get();
        assertEquals("李四", ((EditText) change.findViewById(R.id.et_name)).getText().toString());
        // The edit screen opens filled with the row's name and its three-level region.
        assertEquals("北京市 北京市 海淀区", ((TextView) change.findViewById(R.id.tv_chosee_adress)).getText().toString());
        type(change, R.id.et_name, "李四四");
        // Switching default on while saving makes this address the default.
        tap(change.findViewById(R.id.slidebutton));
        tap(change.findViewById(R.id.tv_save));
        awaitToast("保存成功");
        assertTrue(change.isFinishing());

        // Waits for the edited address to show as the default, which the " icon" suffix marks.
        list = list(new Intent().putExtra("type", 1), "北京市北京市海淀区建国路1号 icon");
        assertTrue(texts(list.findViewById(android.R.id.content)).contains("北京市北京市朝阳区建国路1号"));
        tap(row(list, 1).findViewById(R.id.tv_change));
        ChangeAddressActivity delete = Robolectric.buildActivity(ChangeAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        tap(delete.findViewById(R.id.tv_delet));
        // Deletion needs the confirmation dialog's submit button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        awaitToast("删除成功");
        assertTrue(delete.isFinishing());
        // After the default is deleted, the remaining address is listed as the default.
        list(new Intent().putExtra("type", 1), "北京市北京市朝阳区建国路1号 icon");
    }

    @Test
    public void anAddressMovesToACityWithoutDistrictsOnceTheServerTakesItsPhone() throws Exception {
        addAddress("张三", "110105", "1");
        AddressActivity list = list(new Intent().putExtra("type", 1), "张三");
        tap(row(list, 0).findViewById(R.id.tv_change));
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Picks a city with no district level, leaving a trailing space in the label.
        pickRegion(change, R.id.tv_chosee_adress, 1, 2);
        assertEquals("广东省 东莞市 ", ((TextView) change.findViewById(R.id.tv_chosee_adress)).getText().toString());
        // A 10-digit phone is refused, and save stays clickable for another try.
        type(change, R.id.et_phone, "1391234567");
        tap(change.findViewById(R.id.tv_save));
        awaitToast("手机号码格式不正确");
        assertTrue(change.findViewById(R.id.tv_save).isClickable());
        type(change, R.id.et_phone, "13912345678");
        tap(change.findViewById(R.id.tv_save));
        awaitToast("保存成功");
        assertTrue(change.isFinishing());

        list = list(new Intent().putExtra("type", 1), "广东省东莞市建国路1号 icon");
        tap(row(list, 0).findViewById(R.id.tv_change));
        Intent again = shadowOf(list).getNextStartedActivity();
        // Stopping the backend before the edit screen is built makes its load fail with "网络错误".
        backend.stop();
        ChangeAddressActivity offline = Robolectric.buildActivity(ChangeAddressActivity.class, again).setup().get();
        awaitToast("网络错误");
        tap(offline.findViewById(R.id.tv_chosee_adress));
        // Even with the load failed, the region chosen earlier is still shown after tapping the
        // field.
        assertEquals("广东省 东莞市 ", ((TextView) offline.findViewById(R.id.tv_chosee_adress)).getText().toString());
    }
}
