/*
 * Display-density helpers read from the Context's display metrics.
 */
package com.norvenia.jiayou.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 3dp
        // at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplyaMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
