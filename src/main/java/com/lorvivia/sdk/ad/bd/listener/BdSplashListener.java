/*
 * Relays Baidu splash events to AbsAdCallBack. The SplashAd held in mExtraCacheObject is destroyed
 * when the splash is dismissed, when its landing page closes, or when it fails. Load success is
 * reported only while the inherited isToShowStatus is false, and singleControlExposure limits the
 * show event to one per listener.
 */
package com.lorvivia.sdk.ad.bd.listener;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

public class BdSplashListener extends CommonListenerIntercept implements SplashLpCloseListener {

    public boolean singleControlExposure = false; // 单次暴露控制

    public BdSplashListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    public void onADLoaded() {
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    @Override
    public void onLpClosed() {
        Object extraCacheObject = mAdInfo.mExtraCacheObject;
        // The instanceof check also skips a null field or an object of another type.
        if (extraCacheObject instanceof SplashAd) {
            ((SplashAd) extraCacheObject).destroy();
        }
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }
    }

    @Override
    public void onAdClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onAdDismissed() {
        // Same teardown as onLpClosed: the SplashAd is destroyed first, then the close is
        // reported.
        Object extraCacheObject = mAdInfo.mExtraCacheObject;
        if (extraCacheObject instanceof SplashAd) {
            ((SplashAd) extraCacheObject).destroy();
        }
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The error is delivered before the SplashAd is destroyed. 11111 is the same code the
        // request manager uses for thrown exceptions.
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdError(mAdInfo, 11111, message);
        }
        Object extraCacheObject = mAdInfo.mExtraCacheObject;
        if (extraCacheObject instanceof SplashAd) {
            ((SplashAd) extraCacheObject).destroy();
        }
    }

    @Override
    public void onAdPresent() {
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }
}
