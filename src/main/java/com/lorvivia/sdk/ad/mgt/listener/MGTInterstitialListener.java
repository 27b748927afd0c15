/*
 * Relays Mintegral interstitial and interstitial-video events one-to-one to the stored
 * AbsAdCallBack, tagging each with the AdInfo it was built for, so one instance can be registered
 * as either listener type.
 */
package com.lorvivia.sdk.ad.mgt.listener;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.out.InterstitialListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdErrorCode;

/**
 * Mintegral 插屏和插屏视频（全屏视频）的监听，两者事件相同。
 */
public class MGTInterstitialListener extends CommonListenerIntercept implements InterstitialListener, InterstitialVideoListener {

    public MGTInterstitialListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onLoadSuccess() {
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    @Override
    public void onLoadFail(String message) {
        // Load failures carry AD_MGT_LOAD_ERROR's code but keep the SDK's own message text, so the
        // caller still sees Mintegral's reason.
        mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, message);
    }

    @Override
    public void onAdShow() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onShowFail(String message) {
        // Show failures use the generic AD_SHOW_FAILED code rather than a Mintegral-specific one,
        // again passing the SDK message through.
        mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, message);
    }

    @Override
    public void onAdClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onVideoComplete() {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    @Override
    public void onAdClose() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
