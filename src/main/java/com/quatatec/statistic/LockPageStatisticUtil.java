package com.quatatec.statistic;

/** 锁屏页统计: the lock screen's show start and end and the weather card's show, sent to the server. */
public class LockPageStatisticUtil {

    public static final String PAGE_ID = "lock_screen_page";

    /**
     * Start and end are separate events with no stay time, unlike NPStatistic page views.
     */
    public static void lockLockShowStartNiuData() {
        BusinessStatisticUtil.onEvent("lock_show_start", UserCenterPageStatisticUtil.params(PAGE_ID, "lock_show_start"));
    }

    public static void lockLockShowEndNiuData() {
        BusinessStatisticUtil.onEvent("lock_show_end", UserCenterPageStatisticUtil.params(PAGE_ID, "lock_show_end"));
    }

    public static void lockShowWeatherNiuData() {
        BusinessStatisticUtil.onEvent("lock_weather_show", UserCenterPageStatisticUtil.params(PAGE_ID, "weather"));
    }
}
