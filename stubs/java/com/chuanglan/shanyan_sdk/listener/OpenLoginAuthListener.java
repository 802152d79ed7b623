// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), written from the app's calls, not the library's code.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Told whether the sign-in page opened (1000 = opened).
 */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
