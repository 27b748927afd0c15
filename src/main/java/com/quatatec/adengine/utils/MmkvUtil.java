package com.quatatec.adengine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.jk.weather.app.MainApp;

/**
 * Key-value cache of the ad engine. MMKV does not run on the JVM, so the values are kept in
 * SharedPreferences under the same keys.
 */
public class MmkvUtil {
    private static final String PREFS = "mmkv_default";

    private static SharedPreferences prefs() {
        // Looked up on every call, so every read and write depends on MainApp.getContext() being
        // available.
        return MainApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }
}
