/*
 * Reads one value from the app preferences file, using the default value's runtime type to choose
 * the typed getter.
 */
package core.app.main.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in preferences; the default's type picks the stored type.
 */
public class PreferenceUtils {
    private static final String PREFS = "app_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // Any other default, String or not, is read as a string through toString, and a null
        // default falls back to null; a value stored under a different type makes the typed
        // getters throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
