/*
 * Gets the installed app's version name from the package manager, using the application context,
 * so callers always receive a string and never null.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norvenia.jiayou.MyApplication;

public class VersionUtils {

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // The package info's versionName may be null, so null becomes the empty string as
            // well.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
