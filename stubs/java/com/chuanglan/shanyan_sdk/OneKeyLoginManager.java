// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), written from the app's calls, not the library's code.
// A plain stand-in that always answers "not signed in": the sign-in page never opens, so
// openLoginAuth reports a code other than 1000 and no token is ever given.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

/**
 * One-key phone sign-in that is never available.
 */
public class OneKeyLoginManager {

    /** Any code but 1000 means the sign-in page did not open. */
    private static final int NOT_AVAILABLE = 1001;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports NOT_AVAILABLE to openListener at once; loginListener is never called.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, "one-key login not available");
        }
    }

    /** No sign-in page is ever open, so there is nothing to close. */
    public void finishAuthActivity() {
    }
}
