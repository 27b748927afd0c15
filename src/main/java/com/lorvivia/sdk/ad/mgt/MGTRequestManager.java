package com.lorvivia.sdk.ad.mgt;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.mgt.listener.MGTInterstitialListener;
import com.lorvivia.sdk.ad.mgt.listener.MGTNativeListener;
import com.lorvivia.sdk.ad.mgt.listener.MGTNativeTemplateListener;
import com.lorvivia.sdk.ad.mgt.listener.MGTRewardVideoListener;

import unnamed.AdContextProvider;
import unnamed.AdErrorCode;

/**
 * <b>本类说明：Mintegral 请求方法统一管理类</b>
 * Each request caches the loaded handler (or the listener's result) on the AdInfo, where
 * MGTProxy.showAd reads it back by ad type.
 */
public class MGTRequestManager extends IAdRequestManager {

    // Mintegral 不支持开屏
    @Override
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack callback) {
        callback.onAdError(adInfo, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.code, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.message);
    }

    /**
     * The banner view is built and loaded by MGTProxy.showAd in the caller's container, so the
     * request only marks the ad id as ready to show.
     */
    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack callback) {
        adInfo.mCacheObject = adInfo.mParallelStrategy.adId;
        callback.onAdLoadSuccess(adInfo);
    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            MGTNativeTemplateListener listener = new MGTNativeTemplateListener(adInfo, callback);
            loadNative(adInfo, listener);
        } catch (Exception e) {
            callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            MGTNativeListener listener = new MGTNativeListener(adInfo, callback);
            loadNative(adInfo, listener);
        } catch (Exception e) {
            callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    /**
     * The native handler is kept in mExtraCacheObject: the template helper and SelfRenderBean
     * register clicks through it, and TemplateView / SelfRenderBean release it.
     */
    private void loadNative(AdInfo adInfo, NativeListener.NativeAdListener listener) {
        int count = adInfo.mAdParameter.getRequestListCount();
        MtgNativeHandler nativeHandler = new MtgNativeHandler(AdContextProvider.getContext(), adInfo.mParallelStrategy.adId, count <= 0 ? 1 : count);
        nativeHandler.setAdListener(listener);
        adInfo.mExtraCacheObject = nativeHandler;
        nativeHandler.load();
    }

    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            Activity activity = adInfo.mAdParameter.getActivity();
            MTGInterstitialHandler handler = new MTGInterstitialHandler(activity, adInfo.mParallelStrategy.adId);
            MGTInterstitialListener listener = new MGTInterstitialListener(adInfo, callback);
            handler.setInterstitialListener(listener);
            adInfo.mCacheObject = handler;
            adInfo.mCacheListener = listener;
            handler.preload();
        } catch (Exception e) {
            callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            Activity activity = adInfo.mAdParameter.getActivity();
            MTGInterstitialVideoHandler handler = new MTGInterstitialVideoHandler(activity, adInfo.mParallelStrategy.adId);
            MGTInterstitialListener listener = new MGTInterstitialListener(adInfo, callback);
            handler.setInterstitialVideoListener(listener);
            adInfo.mCacheObject = handler;
            adInfo.mCacheListener = listener;
            handler.load();
        } catch (Exception e) {
            callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    /**
     * The handler goes into mCacheObject before load: MGTRewardVideoListener.onVideoLoadSuccess
     * reads it to check readiness.
     */
    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            Activity activity = adInfo.mAdParameter.getActivity();
            MTGRewardVideoHandler handler = new MTGRewardVideoHandler(activity, adInfo.mParallelStrategy.adId);
            MGTRewardVideoListener listener = new MGTRewardVideoListener(adInfo, callback);
            handler.setRewardVideoListener(listener);
            adInfo.mCacheObject = handler;
            adInfo.mCacheListener = listener;
            handler.load();
        } catch (Exception e) {
            callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    // Mintegral 不支持浮窗
    @Override
    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack callback) {
        callback.onAdError(adInfo, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.code, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.message);
    }
}
