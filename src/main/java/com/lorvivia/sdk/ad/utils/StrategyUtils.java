/*
 * Decides whether an ad type may be cached: only the splash type is excluded, compared with
 * TextUtils.equals, so a null type gives false.
 */
package com.lorvivia.sdk.ad.utils;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdType;

/**
 * 策略相关的判断
 */
public class StrategyUtils {

    /**
     * 不做缓存（预加载、展示后补充）的广告类型：开屏要在打开时实时请求
     */
    public static boolean isDisableCacheType(String adType) {
        return TextUtils.equals(adType, AdType.SPLASH.adType);
    }
}
