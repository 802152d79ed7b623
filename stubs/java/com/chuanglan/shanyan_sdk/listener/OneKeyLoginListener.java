// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), written from the app's calls, not the library's code.
package com.chuanglan.shanyan_sdk.listener;

/**
 * Told the sign-in result (1000 = signed in, with the token as result).
 */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
