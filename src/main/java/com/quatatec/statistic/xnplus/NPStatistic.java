package com.quatatec.statistic.xnplus;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: a page's view is recorded when it ends, with the time it stayed and the page it
 * was opened from.
 */
public class NPStatistic {

    public static final String TAG = "NPStatistic";

    private static final Map<String, Long> pageStartTimes = new HashMap<>();

    public static synchronized void onViewPageStart(String pageId) {
        pageStartTimes.put(pageId, SystemClock.elapsedRealtime());
        Log.d(TAG, "page_start " + pageId);
    }

    public static synchronized void onViewPageEnd(String pageId, String sourcePageId) {
        Long start = pageStartTimes.remove(pageId);
        long stayTime = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.d(TAG, "page_end " + pageId + " source=" + sourcePageId + " stay=" + stayTime);
    }

    /** An element of a page was shown. */
    public static void onShow(String pageId, String elementContent) {
        Log.d(TAG, "show " + pageId + " element=" + elementContent);
    }
}
