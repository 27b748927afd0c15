package com.quatatec.adengine.ad.admanager;

import com.quatatec.statistic.xnplus.NPStatistic;

/**
 * Statistics events of the ad engine's hosts.
 */
public class NPStatisticHelper {

    public static final String LOCK_SCREEN_PAGE = "lock_screen_page";

    /** An element of the lock screen (weather card, info feed) was shown. */
    public static void lockScreenShow(String elementContent) {
        // Every event is filed under LOCK_SCREEN_PAGE; elementContent tells the elements apart.
        NPStatistic.onShow(LOCK_SCREEN_PAGE, elementContent);
    }
}
