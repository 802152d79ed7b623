/*
 * Each public method builds an explicit Intent for one screen, adds any extras that screen reads,
 * and passes it to start. start adds the new-task flag when the Context is not an Activity. This
 * lets the methods run from the application Context or a service as well as from an Activity. The
 * extra keys here have to match the keys the target activities read.
 */
package com.norvenia.jiayou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvenia.jiayou.view.activity.AddOilCardActivity;
import com.norvenia.jiayou.view.activity.CouponActivity;
import com.norvenia.jiayou.view.activity.MyOilCardActivity;
import com.norvenia.jiayou.view.activity.NewFeedBackActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.QuestionInfoActivity;
import com.norvenia.jiayou.view.activity.RechargeActivity;
import com.norvenia.jiayou.view.activity.UrlWebViewActivity;

/**
 * Starts the screens that several places open. A Context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class UIManager {

    /**
     * UrlWebViewActivity reads the extras "title" and "url".
     */
    public static void showUrlWebView(Context context, String title, String url) {
        // Both extras are Strings, so the target reads them with getStringExtra.
        Intent intent = new Intent(context, UrlWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /**
     * QuestionInfoActivity reads the extras "id" and "title".
     */
    public static void showQuestionInfo(Context context, String id, String title) {
        // The id goes as a String, so the receiver must read it with getStringExtra, not as an
        // int.
        Intent intent = new Intent(context, QuestionInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * Opens the screen with no extras.
     */
    public static void showAddOilCard(Context context) {
        start(context, new Intent(context, AddOilCardActivity.class));
    }

    public static void showMyOilCard(Context context) {
        start(context, new Intent(context, MyOilCardActivity.class));
    }

    /**
     * No extras; the login screen opens on its own.
     */
    public static void showLogin(Context context) {
        start(context, new Intent(context, NewLoginActivity.class));
    }

    public static void showRecharge(Context context) {
        start(context, new Intent(context, RechargeActivity.class));
    }

    public static void showCoupon(Context context) {
        start(context, new Intent(context, CouponActivity.class));
    }

    public static void showFeedback(Context context) {
        start(context, new Intent(context, NewFeedBackActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // startActivity from a Context that is not an Activity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
