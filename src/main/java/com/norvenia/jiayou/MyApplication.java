package com.norvenia.jiayou;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application Context for the util classes, which take none.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
