/*
 * Stand-in for the MGT (mintegral) ad SDK's MIntegralSDK (that SDK is served by no registry): init
 * records the app id and key of the configuration map; preloading has nothing to fetch here.
 */
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    static final String KEY_APP_ID = "appId";
    static final String KEY_APP_KEY = "appKey";

    String mAppId;
    String mAppKey;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_APP_ID, appId);
        map.put(KEY_APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        mAppId = configuration.get(KEY_APP_ID);
        mAppKey = configuration.get(KEY_APP_KEY);
    }

    /** Ads are made on each load, so there is nothing to preload. */
    public void preload(Map<String, Object> properties) {
    }
}
