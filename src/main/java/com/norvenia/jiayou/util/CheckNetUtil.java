/*
 * Reports whether a network is connected, as an int flag taken from the active network's state.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetUtil {

    /**
     * 1 when there is no connected network, 0 when there is one.
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        return 0;
    }
}
