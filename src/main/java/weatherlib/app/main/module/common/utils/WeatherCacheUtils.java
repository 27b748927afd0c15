package weatherlib.app.main.module.common.utils;

import com.quatatec.adengine.utils.MmkvUtil;

/** The cached weather, as JSON under its key. */
public class WeatherCacheUtils {

    /** 实时天气 (RealTimeWeatherBean) of the current city. */
    public static final String KEY_REALTIME_WEATHER = "KEY_REALTIME_WEATHER";

    /**
     * A missing key gives the empty string, not null.
     */
    public static String getString(String key) {
        return MmkvUtil.getString(key, "");
    }
}
