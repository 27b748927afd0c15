/*
 * Stand-in for the chuanshanjia ad SDK's entry point TTAdSdk (that SDK is served by no registry):
 * init records the app id and app name it is given; getAdManager hands out the loader factory.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static String sAppId;
    static String sAppName;
    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        sAppId = config.mAppId;
        sAppName = config.mAppName;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
