// Stand-in for UMeng share and login (com.umeng.socialize), written from the app's calls, not the library's code.
// A plain stand-in that always answers "not signed in": no platform sign-in is done here, so
// getPlatformInfo reports a cancel and never onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Platform sign-in (WeChat) that never signs anyone in.
 */
public class UMShareAPI {

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Reports onCancel(platform, 0) on the main thread's next turn, as the SDK answers after its
     * sign-in page; no user data is ever given.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel(platform, 0);
                }
            });
        }
    }
}
