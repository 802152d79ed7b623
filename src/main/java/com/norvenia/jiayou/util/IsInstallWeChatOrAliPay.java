/*
 * Each check asks the PackageManager for the package's info: an answer means installed, and
 * NameNotFoundException means not.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat (com.tencent.mm) or Alipay (com.eg.android.AlipayGphone) app is installed.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only, since only whether the package exists matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
