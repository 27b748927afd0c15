/*
 * Converts dp to whole pixels by the screen density, rounded; 10 dp at density 2.75 is 27.5, plus
 * 0.5, cast to 28.
 */
package com.quatatec.adengine.utils;

import android.content.Context;

/**
 * The app's one dp-to-pixel conversion.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
