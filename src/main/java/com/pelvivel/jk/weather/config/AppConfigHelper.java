package com.pelvivel.jk.weather.config;

import com.quatatec.adengine.utils.MmkvUtil;

/** The app config the server gave last; kept, so it still applies after a failed request. */
public class AppConfigHelper {

    private static final String KEY_LOCK_SHOW_TYPE = "LOCK_SHOW_TYPE";

    /** 锁屏展示类型: "3" weather, "4" feed, "5" both; "" before any config. */
    public static String lockShowType() {
        // Gives "" while nothing has been saved yet.
        return MmkvUtil.getString(KEY_LOCK_SHOW_TYPE, "");
    }

    public static void setLockShowType(String lockShowType) {
        // Null is stored as "", so it reads back the same as having no config.
        MmkvUtil.saveString(KEY_LOCK_SHOW_TYPE, lockShowType == null ? "" : lockShowType);
    }
}
