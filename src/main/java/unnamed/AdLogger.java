/*
 * Writes the SDK's debug logs under one shared tag.
 */
package unnamed;

import android.util.Log;

/**
 * SDK的日志
 */
public class AdLogger {
    public static final String TAG = "MidasAdSdk";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(msg));
    }
}
