// Stand-in for UMeng share and login (com.umeng.socialize), written from the app's calls, not the library's code.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its URL.
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
