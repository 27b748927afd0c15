package weatherlib.app.main.module.common.utils;

import com.quatatec.adengine.utils.MmkvUtil;

/**
 * Whether the app config and the ad switch config are due for a request: never fetched, or last
 * fetched an interval ago or longer.
 */
public class ConfigCheckUtils {

    /**
     * 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    public static final long REQUEST_INTERVAL = 30 * 60 * 1000L;
    public static final String KEY_CONFIG_TIME = "CONFIG_REQUEST_TIME";
    public static final String KEY_AD_CONFIG_TIME = "AD_CONFIG_REQUEST_TIME";

    public static boolean needRequestConfig() {
        return isDue(KEY_CONFIG_TIME);
    }

    public static boolean needRequestAdConfig() {
        return isDue(KEY_AD_CONFIG_TIME);
    }

    /** Records that the config under the key was fetched now. */
    public static void saveRequestTime(String key) {
        MmkvUtil.saveString(key, String.valueOf(System.currentTimeMillis()));
    }

    private static boolean isDue(String key) {
        // A key never saved reads as "0", so the first check is always due; a stored value that is
        // not a number throws.
        long last = Long.parseLong(MmkvUtil.getString(key, "0"));
        // A clock set back before the saved time gives a negative gap, so nothing is due until it
        // catches up.
        return System.currentTimeMillis() - last >= REQUEST_INTERVAL;
    }
}
