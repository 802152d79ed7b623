/*
 * Exercises MainActivity: its four-tab ViewPager filled from backend data, the privacy dialog and
 * the preference that remembers agreement, the update and start-up dialogs the backend can switch
 * on, and the two-press back exit. Screens are built fresh with open, and the helpers find a tab's
 * fragment view, tap a tab and let the looper settle, or look up a shown dialog by its text.
 * Dialogs from earlier opens stay in ShadowDialog's list within a test, so shownDialog checks
 * isShowing and one test resets the list before opening again.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norvenia.jiayou.Phone;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.widget.TextClickSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import standin.Backend;

import static com.norvenia.jiayou.Phone.await;
import static com.norvenia.jiayou.Phone.find;
import static com.norvenia.jiayou.Phone.login;
import static com.norvenia.jiayou.Phone.startBackend;
import static com.norvenia.jiayou.Phone.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh backend per test, so version and pop-up settings never carry over.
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

    /**
     * Each call builds and starts a new MainActivity; screens opened earlier in the test stay
     * alive.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page of a tab (FragmentPagerAdapter's tag), once it shows the text. */
    private static View page(MainActivity activity, int tab, String text) throws Exception {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
        // the position, so tab 2 is found under the tag ending ":2".
        final View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        // Page content comes from the backend, so waiting on a known text makes sure it has been
        // bound.
        await(() -> texts(page).contains(text));
        return page;
    }

    /** Taps a tab; the looper then runs ButterKnife's re-enabling of clicks. */
    private static void tap(MainActivity activity, int tabId) {
        Phone.tap(activity.findViewById(tabId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog whose texts hold the given one, or null. */
    private static Dialog shownDialog(String text) {
        // Dismissed dialogs remain in the list, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeWithTheBackendsArticlesMenuAndGoods() throws Exception {
        MainActivity activity = open();
        List<String> home = texts(page(activity, 0, "车载手机支架"));
        assertTrue(home.contains("【通知】油价本周五将迎来下调"));
        assertTrue(home.contains("油卡充值"));
        assertTrue(activity.findViewById(R.id.tv_home).isSelected());
    }

    @Test
    public void homeMenuArticleAndGoodsOpenTheirScreens() throws Exception {
        MainActivity activity = open();
        View home = page(activity, 0, "车载手机支架");
        // Menu labels sit inside their clickable item, so the parent is tapped.
        Phone.tap((View) find(home, "油卡充值").getParent());
        assertEquals(NewRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Phone.tap(find(home, "【通知】油价本周五将迎来下调"));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUrlWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));

        Phone.tap(((View) find(home, "车载手机支架").getParent()).findViewById(R.id.ll));
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarkDetailActiviy.class.getName(), goods.getComponent().getClassName());
        // Goods ids travel as int extras, unlike article ids, which are strings.
        assertEquals(1, goods.getIntExtra("id", 0));
    }

    @Test
    public void discoverTabShowsArticlesAndOilPricesAndOpensThem() throws Exception {
        MainActivity activity = open();
        tap(activity, R.id.tv_find);
        // A tab tap moves the pager to that tab's position and selects only that tab.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_find).isSelected());
        assertFalse(activity.findViewById(R.id.tv_home).isSelected());
        View discover = page(activity, 1, "油卡充值到账时间说明");
        assertTrue(texts(discover).contains("0#柴油  7.09元/升"));

        Phone.tap((View) find(discover, "油卡充值到账时间说明").getParent());
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUrlWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("id"));
        Phone.tap(discover.findViewById(R.id.iv_jiayou));
        assertEquals(NewPoiKeywordSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welfareTabShowsTheActivitiesAndOpensAnActiveOne() throws Exception {
        MainActivity activity = open();
        tap(activity, R.id.tv_safe);
        assertEquals(2, activity.viewPager.getCurrentItem());
        View welfare = page(activity, 2, "进行中");
        assertTrue(texts(welfare).contains("已完成"));

        Phone.tap(((View) find(welfare, "进行中").getParent()).findViewById(R.id.iv));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The activity page is served by the backend, so the backend's address prefixes the path.
        assertEquals(backend.url() + "placeholder/activity_1.html", web.getStringExtra("url"));
    }

    @Test
    public void mineTabShowsTheLoggedInUser() throws Exception {
        login();
        MainActivity activity = open();
        tap(activity, R.id.tv_mine);
        assertEquals(3, activity.viewPager.getCurrentItem());
        // The mine page shows the user only because login ran before open.
        assertNotNull(page(activity, 3, "加油用户"));
    }

    @Test
    public void privacyAgreeIsRememberedAndExitCloses() throws Exception {
        MainActivity first = open();
        // With no stored choice, the privacy dialog shows on the first open.
        Dialog policy = shownDialog("用户隐私政策概要");
        assertNotNull(policy);
        Phone.tap(policy.findViewById(R.id.tv_pos));
        assertFalse(policy.isShowing());
        // Agreeing stores pro_key as false; the true default given to get would come back if
        // nothing had been stored.
        assertFalse((boolean) SharedPreferencesUtil.get("pro_key", true));
        // Clearing the list means the next lookup can only find a dialog shown by the second open.
        ShadowDialog.reset();
        open();
        assertNull(shownDialog("用户隐私政策概要"));

        // Setting the key back to true brings the dialog back for the next screen.
        SharedPreferencesUtil.put("pro_key", true);
        MainActivity second = open();
        Phone.tap(shownDialog("用户隐私政策概要").findViewById(R.id.tv_neg));
        // Declining finishes only the screen that showed this dialog.
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void privacyLinksOpenThePolicyPage() {
        MainActivity activity = open();
        TextView msg = shownDialog("用户隐私政策概要").findViewById(R.id.tv_msg);
        TextClickSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), TextClickSpan.class);
        // The message holds two clickable spans; the second leads to the privacy terms.
        assertEquals(2, links.length);
        links[1].onClick(msg);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私条款", intent.getStringExtra("title"));
        assertEquals("https://h5.sample-app.example/protocol", intent.getStringExtra("url"));
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndForcedOnesCannotBeClosed() throws Exception {
        open();
        await(() -> true); // the update check that onCreate starts is answered and handled before await returns
        // The backend's default version is not newer, so no update dialog appears.
        assertNull(shownDialog("立即更新"));

        // A newer version marked as forced makes the next open show the update dialog.
        backend.setLatestVersion("1.0.1", true);
        open();
        await(() -> shownDialog("立即更新") != null);
        Dialog update = shownDialog("立即更新");
        assertNotNull(update);
        // A forced update hides the close icon, and the dialog ignores cancel.
        assertEquals(View.GONE, update.findViewById(R.id.iv_cancel).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void startUpPopUpOpensItsTarget() throws Exception {
        backend.setDialogOpen(true);
        MainActivity activity = open();
        // The pop-up shows only after the backend answers, so the lookup and its tap run inside
        // await until a dialog with an image is found.
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.iv) != null) {
                    Phone.tap(dialog.findViewById(R.id.iv));
                    return true;
                }
            }
            return false;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // This pop-up's target is the recharge screen.
        assertEquals(NewRechargeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void backAsksOnceMoreThenExits() {
        MainActivity activity = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // set up before the first press, so that nothing slow comes between the two presses
        System.setSecurityManager(new SecurityManager() {
            // An empty override lets every other permission through, including the later
            // setSecurityManager(null).
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turning exit into an exception lets the test catch it instead of the test JVM
                // ending.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first press is consumed and only shows the press-again toast.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出加油惠", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            try {
                // The second press comes soon enough after the first to exit; the screen must
                // already be finishing when exit is reached.
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the second press exits");
            } catch (SecurityException expected) {
                assertTrue(activity.isFinishing());
            }
        } finally {
            // Removing the manager restores normal exits for the tests that follow.
            System.setSecurityManager(null);
        }
    }
}
