package com.quatatec.adengine.utils;

import android.text.TextUtils;

import com.quatatec.adengine.ad.entity.AdInfo;

public class AdsUtils {

    /**
     * News style (view count and minutes-ago line, dark description background) is used for the
     * info-stream ("feed_") ad styles.
     */
    public static boolean isUseNewsStyle(AdInfo adInfo) {
        // Null info or an empty style means no news style. The prefix check is case-sensitive.
        return adInfo != null && !TextUtils.isEmpty(adInfo.getAdStyle()) && adInfo.getAdStyle().startsWith("feed_");
    }
}
