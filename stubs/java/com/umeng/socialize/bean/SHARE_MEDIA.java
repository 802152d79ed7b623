// Stand-in for UMeng share and login (com.umeng.socialize), written from the app's calls, not the library's code.
package com.umeng.socialize.bean;

/**
 * The platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE;

    public String getName() {
        return name();
    }
}
