/*
 * Reads and writes ints and strings in one private SharedPreferences file, reached through the
 * context that AdContextProvider supplies; that context must be available before any call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的键值存储（SharedPreferences）
 */
public class KeyValueStore {
    public static final String NAME = "midas_ad_sdk";

    private static SharedPreferences prefs() {
        return AdContextProvider.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
