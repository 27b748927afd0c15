package com.quatatec.statistic.xnplus;

import android.os.SystemClock;

import com.quatatec.statistic.BusinessStatisticUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: a page's view is sent when it ends, with the time it stayed and the page it
 * was opened from; shown elements are sent at once.
 */
public class NPStatistic {

    /**
     * Keyed by page id, so a page has one open start at most. A second start overwrites the first.
     */
    private static final Map<String, Long> pageStartTimes = new HashMap<>();

    public static synchronized void onViewPageStart(String pageId) {
        pageStartTimes.put(pageId, SystemClock.elapsedRealtime());
    }

    public static synchronized void onViewPageEnd(String pageId, String sourcePageId) {
        // Removal keeps a second end from reusing the start. An end without a start sends
        // stay_time 0.
        Long start = pageStartTimes.remove(pageId);
        Map<String, String> params = new HashMap<>();
        params.put("current_page_id", pageId);
        params.put("source_page_id", sourcePageId);
        // Milliseconds of elapsedRealtime, so clock changes do not skew it. E.g. start 1000 and
        // end 4500 give 3500.
        params.put("stay_time", String.valueOf(start == null ? 0 : SystemClock.elapsedRealtime() - start));
        BusinessStatisticUtil.onEvent("page_view", params);
    }

    /** An element of a page was shown. */
    public static void onShow(String pageId, String elementContent) {
        Map<String, String> params = new HashMap<>();
        params.put("current_page_id", pageId);
        params.put("element_content", elementContent);
        BusinessStatisticUtil.onEvent("show", params);
    }
}
