/*
 * Exercises MessageActivity under Robolectric against a local test backend that each test starts
 * and logs into before it runs, and stops afterwards. The two message lists are ViewPager
 * fragments, and page() finds them by the tag FragmentPagerAdapter gives its pages
 * ("android:switcher:" + pager id + ":" + position). It also waits until the loaded text appears,
 * because lists and badge counts arrive asynchronously. Tests pause and resume the activity to
 * make it reload. They then wait on the badge text or the row again, because the reload is
 * asynchronous and rebinds the rows.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.find;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
        login();
    }

    @After
    public void tearDown() {
        // Runs in @After, so the backend is stopped even when an assertion in the test fails.
        backend.stop();
    }

    /** The list page of a tab (0 system, 1 order), once it shows the text. */
    private static View page(MessageActivity activity, int tab, String text) throws Exception {
        // The fragment exists only once setup() has attached the pager, so this lookup must come
        // after the activity is built; the view reference is final so the wait lambda can capture
        // it.
        final View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
        await(() -> texts(page).contains(text));
        return page;
    }

    @Test
    public void listsByKindWithBadgesAndADetailMarksItRead() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        // Tab 0 must show the system notice before anything is read; tab 1 is waited on the same
        // way and must also list a second order message besides the one awaited.
        View system = page(activity, 0, "加油惠服务升级公告");
        assertTrue(texts(page(activity, 1, "油卡充值成功")).contains("商品已发货"));
        // tvOne is awaited because the counts load apart from the lists; once it reads 11, tvTwo
        // is asserted without waiting, so both badges are expected to be set by then.
        await(() -> "11".equals(activity.tvOne.getText().toString()));
        assertEquals("2", activity.tvTwo.getText().toString());
        // The matched TextView's parent is the row; R.id.view inside it is the unread mark, which
        // must be visible before the message is opened.
        View row = (View) find(system, "加油惠服务升级公告").getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.view).getVisibility());

        // Under Robolectric the tap only records the started intent; the detail screen is then
        // built by hand from that same intent so it receives the row's extras.
        tap(row);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        await(() -> "加油惠服务升级公告".equals(detail.tvTitle.getText().toString()));
        assertEquals("2024-05-06 10:00:00", detail.tvTime.getText().toString());
        // The body is read from the last loadDataWithBaseURL call on the WebView's shadow, so the
        // detail must render its content through that call.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("系统升级"));

        // Pausing and resuming makes the list and counts reload; the badge going from 11 to 10
        // shows that opening the detail marked one message read.
        controller.pause().resume();
        await(() -> "10".equals(activity.tvOne.getText().toString()));
        // the reload rebinds the rows, so the message's row is looked up again
        await(() -> find(system, "加油惠服务升级公告") != null && ((View) find(system, "加油惠服务升级公告").getParent())
                .findViewById(R.id.view).getVisibility() == View.INVISIBLE);
        // Looked up once more after the wait, so the assertion reads the row as rebound by the
        // reload and not an old one.
        View read = (View) find(system, "加油惠服务升级公告").getParent();
        assertEquals(View.INVISIBLE, read.findViewById(R.id.view).getVisibility());
    }

    @Test
    public void pagingAppendsUntilTheEndAndALinkMessageOpensItsPage() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        View system = page(activity, 0, "加油惠服务升级公告");
        RecyclerView list = system.findViewById(R.id.xrv_coupon);
        SmartRefreshLayout refresh = system.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        await(() -> texts(system).contains("欢迎使用加油惠"));
        activity.tvOne.setText("");
        refresh.autoLoadMore();
        await(() -> "11".equals(activity.tvOne.getText().toString()));
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        await(() -> find(system, "五一加油优惠活动") != null);
        TextView link = find(system, "五一加油优惠活动");
        assertTrue(texts((View) link.getParent()).contains("活动期间油卡充值享九五折"));
        tap((View) link.getParent());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "placeholder/notice_2.html", web.getStringExtra("url"));
        await(() -> true); // the read mark lands while the user is on the page
        controller.pause().resume();
        await(() -> "10".equals(activity.tvOne.getText().toString()));
        assertEquals("10", activity.tvOne.getText().toString());
    }

    @Test
    public void aReusedRowShowsNoOtherMessagesDescription() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        View system = page(controller.get(), 0, "活动期间油卡充值享九五折");
        controller.pause().resume(); // the list reloads and its rows are bound anew, each maybe to another message
        await(() -> find(system, "五一加油优惠活动") != null);
        assertEquals(1, Collections.frequency(texts(system), "活动期间油卡充值享九五折"));
        assertTrue(texts((View) find(system, "五一加油优惠活动").getParent()).contains("活动期间油卡充值享九五折"));
    }
}
