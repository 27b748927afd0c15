package com.quatatec.keeplive.utils;

import android.content.Context;

import com.pelvivel.jk.weather.app.MainApp;

/**
 * The keep-alive module's switches (keepaliveOpen, notification_switchkey). MMKV does not run on
 * the JVM, so they are kept in SharedPreferences under the same keys.
 */
public class KeepMmkUtils {

    public static final String PREFS = "keep_alive_mmkv";

    public static boolean getBool(String key, boolean defaultValue) {
        // Opens the preferences on each call. A key never written returns defaultValue.
        return MainApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
