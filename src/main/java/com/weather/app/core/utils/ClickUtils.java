package com.weather.app.core.utils;

import android.os.SystemClock;

/**
 * Guard against double taps: a click within {@link #MIN_CLICK_INTERVAL} ms of the last accepted
 * one is fast.
 */
public class ClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500;
    /**
     * -1 means no click has been accepted yet, so the first call is never fast.
     */
    private static long sLastClickTime = -1;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - sLastClickTime;
        // Only accepted clicks move the timestamp. Taps every 300 ms pass one in two: 0 passes,
        // 300 is fast, 600 passes.
        if (sLastClickTime >= 0 && gap >= 0 && gap < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
