package com.norvenia.jiayou.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.norvenia.jiayou.MyApplication;

public class PermissionUtil {
    /**
     * [0] is the phone-state permission the device id needs.
     */
    public static final String[] PERMISSION = {Manifest.permission.READ_PHONE_STATE};

    /**
     * true when the app does not hold the permission.
     */
    public static boolean isLacksOfPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)
                == PackageManager.PERMISSION_DENIED;
    }
}
