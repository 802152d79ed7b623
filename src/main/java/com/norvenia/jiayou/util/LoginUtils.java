package com.norvenia.jiayou.util;

import android.text.TextUtils;

/**
 * The "token" preference is the login state: written on login, cleared on logout and on the
 * session-expiry codes.
 */
public class LoginUtils {

    public static boolean isLogin() {
        return !TextUtils.isEmpty((String) SharedPreferencesUtil.get("token", ""));
    }
}
