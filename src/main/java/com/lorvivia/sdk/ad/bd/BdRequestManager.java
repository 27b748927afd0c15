/*
 * Sends splash and self-render ad requests to the Baidu SDK. Each request's AdInfo is paired with
 * a listener that reports results through the AbsAdCallBack. A splash request keeps its listener
 * and SplashAd on the AdInfo, so the later show and destroy steps can reach it through
 * mExtraCacheObject. A self-render request keeps only the listener, and BdNativeAdListener places
 * the loaded list in mCacheObject later.
 */
package com.lorvivia.sdk.ad.bd;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobads.SplashAd;
import com.lorvivia.sdk.ad.bd.listener.BdNativeAdListener;
import com.lorvivia.sdk.ad.bd.listener.BdSplashListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.config.AdParameter;

public class BdRequestManager extends IAdRequestManager {

    @Override
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        // Any exception while building or loading the splash is printed and reported to the
        // callback with the splash failure code.
        try {
            AdParameter adParameter = adInfo.mAdParameter;
            BdSplashListener baiQingTengSplashListener = new BdSplashListener(adInfo, absAdCallBack);
            // The ad id comes from the AdInfo's parallel strategy, and the activity and container
            // come from its AdParameter.
            SplashAd splashAd = new SplashAd(adParameter.getActivity(), adParameter.getViewContainer(), baiQingTengSplashListener,
                    adInfo.mParallelStrategy.adId, true, null, 4200, false);
            // If construction or load throws, the cache fields below stay unset and the catch
            // reports the failure.
            splashAd.load();
            adInfo.mCacheListener = baiQingTengSplashListener;
            adInfo.mExtraCacheObject = splashAd;
            // Both cache fields point at the same SplashAd.
            adInfo.mCacheObject = splashAd;
        } catch (Exception e) {
            e.printStackTrace();
            absAdCallBack.onAdError(adInfo, 11111, e.getMessage());
        }
    }

    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        AdParameter adParameter = adInfo.mAdParameter;
        BdNativeAdListener baiQingTengNativeAdListener = new BdNativeAdListener(adInfo, absAdCallBack);
        // Unlike the splash path, this one has no try/catch, so an exception here reaches the
        // caller instead of the callback.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(adParameter.getActivity(), adInfo.mParallelStrategy.adId);
        adInfo.mCacheListener = baiQingTengNativeAdListener;
        baiduNativeManager.loadFeedAd(null, baiQingTengNativeAdListener);
    }

    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }

    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }

    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }

    @Override
    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {

    }
}
