/*
 * Stand-in for the mobtech ad SDK's entry point MobAdSdk (that SDK is served by no registry):
 * initialisation records the app key and secret it is given.
 */
package com.mob.adsdk;

import android.content.Context;

public class MobAdSdk {
    /** The code a load without an ad id is refused with. */
    public static final int ERROR_NO_AD_ID = -1;

    static String sAppKey;
    static String sAppSecret;

    public static void initMobAd(Context context, String appKey, String appSecret) {
        sAppKey = appKey;
        sAppSecret = appSecret;
    }
}
