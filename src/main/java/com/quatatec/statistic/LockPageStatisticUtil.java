package com.quatatec.statistic;

/** Statistics of the lock screen. */
public class LockPageStatisticUtil {
    public static final String LOCK_PAGE_ID = "lock_page";

    public static void lockLockShowStartNiuData() {
        BusinessStatisticUtil.onEvent("lock_show_start", UserCenterPageStatisticUtil.params(LOCK_PAGE_ID, ""));
    }

    public static void lockShowWeatherNiuData() {
        BusinessStatisticUtil.onEvent("lock_weather_show", UserCenterPageStatisticUtil.params(LOCK_PAGE_ID, "weather"));
    }

    public static void lockLockShowEndNiuData() {
        BusinessStatisticUtil.onEvent("lock_show_end", UserCenterPageStatisticUtil.params(LOCK_PAGE_ID, ""));
    }
}
