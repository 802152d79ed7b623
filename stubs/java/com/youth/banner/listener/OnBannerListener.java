// Stand-in for Banner 1.4 (com.youth.banner), written from the app's calls, not the library's code.
package com.youth.banner.listener;

/**
 * Told which image was tapped (0-based, in the order of setImages).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
