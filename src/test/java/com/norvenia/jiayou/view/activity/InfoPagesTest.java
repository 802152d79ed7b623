/*
 * Opens four information screens directly and checks what each one loads or starts. Rows on
 * SafeActivity start UrlWebViewActivity with fixed urls, the article screen fetches its article by
 * id from the backend, UrlWebViewActivity loads the url and title that UIManager passes in, and
 * CommitInfoActivity only inflates its layout. The backend is started for every test because the
 * article screen requests its data from it.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.util.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safe page, the article detail, the web page screen and the commit-info page. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * Started before and stopped after each test.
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

    @Test
    public void safePageRowsOpenTheirWebPages() {
        SafeActivity activity = Robolectric.buildActivity(SafeActivity.class).setup().get();
        // Each row starts the web page screen; only the url extra differs from row to row.
        tap(activity.findViewById(R.id.rl_jiayou));
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals("http://h5.fuel-app.example/explain", explain.getStringExtra("url"));
        tap(activity.findViewById(R.id.rl_question));
        assertEquals("https://h5.fuel-app.example/helpCenter?app_platform=android",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void articleDetailShowsTheArticle() throws Exception {
        Intent intent = new Intent().putExtra("id", "2");
        NewUrlWebViewActivity activity = Robolectric.buildActivity(NewUrlWebViewActivity.class, intent).setup().get();
        // The article arrives asynchronously, and a non-empty title shows that it has been bound.
        await(() -> activity.tvTitle.getText().length() > 0);
        assertEquals("油卡充值到账时间说明", activity.tvTitle.getText().toString());
        assertEquals("2024-05-03 14:00:00", activity.tvTime.getText().toString());
        // The body reaches the WebView as HTML data with a base URL, not as a url to load.
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("24小时内到账"));
    }

    @Test
    public void webPageLoadsTheUrlItWasGivenUnderItsTitle() {
        SafeActivity caller = Robolectric.buildActivity(SafeActivity.class).setup().get();
        // Building the intent through UIManager checks that the extras it sets are the ones the
        // screen reads.
        UIManager.showUrlWebView(caller, "客服中心", "https://h5.station-portal.example/app/service");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        UrlWebViewActivity activity = Robolectric.buildActivity(UrlWebViewActivity.class, intent).setup().get();
        assertEquals("https://h5.station-portal.example/app/service", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("客服中心", activity.toolbar.getTitle().toString());
        // A plain web page hides the recharge button.
        assertEquals(View.GONE, activity.btn_recharge.getVisibility());
    }

    @Test
    public void commitInfoPageOpensWithItsLayout() {
        CommitInfoActivity activity = Robolectric.buildActivity(CommitInfoActivity.class).setup().get();
        // The content view holds exactly one child, the inflated layout.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
