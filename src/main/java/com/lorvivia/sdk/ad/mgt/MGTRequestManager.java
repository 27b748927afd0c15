package com.lorvivia.sdk.ad.mgt;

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
 * MGTProxy.showAd reads it back by ad type. Mintegral has no splash or buoy ads (IAdRequestManager's
 * no-ad-type answer).
 */
public class MGTRequestManager extends IAdRequestManager {

    /**
     * The banner view is built and loaded by MGTProxy.showAd in the caller's container, so the
     * request only marks the ad id as ready to show.
     */
    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack callback) {
        // Nothing is fetched here, so a banner request always succeeds. Real failures arrive at
        // show time through MGTBannerListener.
        adInfo.mCacheObject = adInfo.mParallelStrategy.adId;
        callback.onAdLoadSuccess(adInfo);
    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack callback) {
        loadNative(adInfo, callback, new MGTNativeTemplateListener(adInfo, callback));
    }

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack callback) {
        loadNative(adInfo, callback, new MGTNativeListener(adInfo, callback));
    }

    /**
     * The native handler is kept in mExtraCacheObject: the template helper and SelfRenderBean
     * register clicks through it, and TemplateView / SelfRenderBean release it.
     */
    private void loadNative(AdInfo adInfo, AbsAdCallBack callback, NativeListener.NativeAdListener listener) {
        try {
            int count = adInfo.mAdParameter.getRequestListCount();
            // A count of 0 or less asks for one ad; a count of 3 asks for three.
            MtgNativeHandler nativeHandler = new MtgNativeHandler(AdContextProvider.getContext(), adInfo.mParallelStrategy.adId, count <= 0 ? 1 : count);
            nativeHandler.setAdListener(listener);
            // The handler is stored before load, so it is already set when load starts.
            adInfo.mExtraCacheObject = nativeHandler;
            nativeHandler.load();
        } catch (Exception e) {
            // Any exception while building or loading, such as a missing parameter, becomes the
            // Mintegral load error.
            loadError(adInfo, callback);
        }
    }

    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            MTGInterstitialHandler handler = new MTGInterstitialHandler(adInfo.mAdParameter.getActivity(),
                    adInfo.mParallelStrategy.adId);
            // cache records the handler and listener on adInfo and returns the listener, so both
            // are in place before preload.
            handler.setInterstitialListener(cache(adInfo, handler, new MGTInterstitialListener(adInfo, callback)));
            handler.preload();
        } catch (Exception e) {
            loadError(adInfo, callback);
        }
    }

    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            MTGInterstitialVideoHandler handler = new MTGInterstitialVideoHandler(adInfo.mAdParameter.getActivity(),
                    adInfo.mParallelStrategy.adId);
            // The full screen video reuses MGTInterstitialListener, the same listener class as the
            // interstitial.
            handler.setInterstitialVideoListener(cache(adInfo, handler, new MGTInterstitialListener(adInfo, callback)));
            handler.load();
        } catch (Exception e) {
            loadError(adInfo, callback);
        }
    }

    /**
     * The handler goes into mCacheObject before load: MGTRewardVideoListener.onVideoLoadSuccess
     * reads it to check readiness.
     */
    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            MTGRewardVideoHandler handler = new MTGRewardVideoHandler(adInfo.mAdParameter.getActivity(),
                    adInfo.mParallelStrategy.adId);
            handler.setRewardVideoListener(cache(adInfo, handler, new MGTRewardVideoListener(adInfo, callback)));
            handler.load();
        } catch (Exception e) {
            loadError(adInfo, callback);
        }
    }

    /**
     * Overwrites any earlier handler and listener on this AdInfo, so one AdInfo holds one request.
     */
    private static <L> L cache(AdInfo adInfo, Object handler, L listener) {
        adInfo.mCacheObject = handler;
        adInfo.mCacheListener = listener;
        return listener;
    }

    private static void loadError(AdInfo adInfo, AbsAdCallBack callback) {
        // Every Mintegral setup failure gets this one code; the exception itself is dropped.
        callback.onAdError(adInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
    }
}
