// Stand-in for UMeng share and login (com.umeng.socialize), written from the app's calls, not the library's code.
// A plain stand-in that always answers "not shared": no share is sent here, so share() reports a
// cancel and never onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Collects what to share and where; share() sends nothing.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reports onCancel(platform) to the callback at once.
     */
    public void share() {
        if (callback != null) {
            callback.onCancel(platform);
        }
    }
}
