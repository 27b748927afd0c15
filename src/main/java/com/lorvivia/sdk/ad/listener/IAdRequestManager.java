/*
 * Base class for an ad network's request code. requestAd picks a request method by matching the
 * AdInfo's type string against each AdType value. By default every per-type method reports
 * BUSINESS_AD_NO_AD_TYPE through noAdType. A network therefore overrides only the types it
 * supports, and all other types fail at once through the callback.
 */
package com.lorvivia.sdk.ad.listener;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdType;

import unnamed.AdErrorCode;

/**
 * 联盟的广告请求，每种广告类型一个方法
 */
public abstract class IAdRequestManager {

    /**
     * 按广告类型分发请求，未知类型回调BUSINESS_AD_NO_AD_TYPE
     */
    public void requestAd(AdInfo adInfo, MiddleLogicLayerCallBack callBack) {
        // The match uses TextUtils.equals, so a null or unknown mAdType matches no type and ends
        // in noAdType instead of throwing.
        String adType = adInfo.mAdType;
        if (TextUtils.equals(adType, AdType.SPLASH.adType)) {
            requestSplashAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.BANNER.adType)) {
            requestBannerAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.INTERACTION.adType)) {
            requestInteractionAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.FULL_SCREEN_VIDEO.adType)) {
            requestFullScreenVideoAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.REWARD_VIDEO.adType)) {
            requestRewardVideoAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.NATIVE_TEMPLATE.adType)) {
            requestNativeTemplateAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.SELF_RENDER.adType)) {
            requestSelfRenderAd(adInfo, callBack);
        } else if (TextUtils.equals(adType, AdType.BUOY.adType)) {
            requestBuoyAd(adInfo, callBack);
        } else {
            // For example, the type string "video" matches none of the AdType values and lands
            // here, so the callback receives BUSINESS_AD_NO_AD_TYPE.
            noAdType(adInfo, callBack);
        }
    }

    /**
     * 联盟不支持的广告类型回调BUSINESS_AD_NO_AD_TYPE；下面各类型的请求默认如此，联盟覆写它支持的类型
     */
    protected void noAdType(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // Reports the error synchronously inside the request call, so the callback can run before
        // requestAd returns. The callback must not be null.
        adCallBack.onAdError(adInfo, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.code, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.message);
    }

    /**
     * Each per-type method takes a plain AbsAdCallBack. Overriding one is enough to support that
     * type; for example, a banner-only network overrides just requestBannerAd.
     */
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }

    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        noAdType(adInfo, adCallBack);
    }
}
