package com.norvenia.jiayou;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import standin.Backend;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part of the start (README): the backend stand-in on a free port, MainActivity created under
 * Robolectric, and what the first screen shows printed. The tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void start() throws Exception {
        Backend backend = startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = activity.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> texts(home).size() > 20);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("[dialog] " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
            }
        }
        System.out.println("[home] " + String.join("\n[home] ", texts(home)));
        backend.stop();
    }

    /** Starts the backend stand-in and points the app's services at it. */
    public static Backend startBackend() {
        Backend backend = Backend.start(0);
        System.setProperty(RetrofitUtil.HOST_PROPERTY, backend.url());
        return backend;
    }

    /** Logs the seeded account in on the stand-in and stores its token as the login screens do. */
    public static void login() {
        RequestBody login = RequestBody.create(MediaType.parse("application/json"),
                "{\"mobile\":\"13800138000\",\"password\":\"123456\"}");
        SharedPreferencesUtil.put("token", RetrofitUtil.setService().loginByPassWord(login).toBlocking().first().data.token);
    }

    /** Fetches the key/value pair of index/index/request.json and stores it, as the presenters do before a change. */
    public static void pair() {
        NewShuJuBean pair = new Gson().fromJson(new Gson().toJson(RetrofitUtil.setService().getNeedValue().toBlocking().first()),
                NewShuJuBean.class);
        SharedPreferencesUtil.put("tokenKey", pair.getData().getKey());
        SharedPreferencesUtil.put("tokenValue", pair.getData().getValue());
    }

    /** Adds an address in Beijing on the stand-in as AddAdressPresenter does, the pair first. */
    public static void addAddress(String consignee, String district, String selected) {
        pair();
        RetrofitUtil.setService().addAdress(RequestBody.create(MediaType.parse("application/json"), "{\"consignee\":\"" + consignee
                + "\",\"mobile\":\"13912345678\",\"province_code\":\"110000\",\"city_code\":\"110100\",\"district_code\":\""
                + district + "\",\"address\":\"建国路1号\",\"postal_code\":\"100020\",\"selected\":\"" + selected + "\"}"))
                .toBlocking().first();
    }

    /**
     * The app's calls under way: each runs on Rx's io scheduler, here counted, and hands its answer to the main
     * looper before it ends.
     */
    private static final AtomicInteger CALLS = new AtomicInteger();

    static {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(call -> {
            CALLS.incrementAndGet();
            Thread thread = new Thread(() -> {
                try {
                    call.run();
                } finally {
                    CALLS.decrementAndGet();
                }
            });
            thread.setDaemon(true);
            thread.start();
        }));
    }

    /**
     * Runs the main looper until the condition holds with none of the app's calls under way (network answers
     * arrive on other threads, and an answer still on its way may change the screen after the condition); fails when
     * it does not hold within a minute.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        do {
            boolean answered = CALLS.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && CALLS.get() == 0 && condition.call()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        fail("not met within a minute");
    }

    /**
     * Taps a view as a finger would: scrolled to as a user scrolls, it must be shown, with a width and a height,
     * and its middle inside its window; a control laid out at 0 px fails here.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View window = view.getRootView();
        assertTrue(view + " cannot be tapped: " + view.getWidth() + "x" + view.getHeight() + " at " + x + "," + y,
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                        && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        view.performClick();
    }

    /** The non-empty texts of the visible text views below a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The visible text view below a view that shows the text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
