package com.quatatec.statistic;

import com.quatatec.statistic.xnplus.NPStatistic;

/** 锁屏页统计: the lock screen's show start and end and the weather card's show. */
public class LockPageStatisticUtil {

    public static final String PAGE_ID = "lock_screen_page";

    public static void lockLockShowStartNiuData() {
        NPStatistic.onShow(PAGE_ID, "lock_show_start");
    }

    public static void lockLockShowEndNiuData() {
        NPStatistic.onShow(PAGE_ID, "lock_show_end");
    }

    public static void lockShowWeatherNiuData() {
        NPStatistic.onShow(PAGE_ID, "weather");
    }
}
