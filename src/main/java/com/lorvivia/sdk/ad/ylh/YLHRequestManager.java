/*
 * Implements the request side of IAdRequestManager for one ad network, with one method per ad
 * format. Each method reads the AdParameter from the AdInfo and builds a listener that reports to
 * the given AbsAdCallBack. It then creates the matching ad object with the strategy's adId and
 * starts loading. The banner, full-screen video, interstitial, reward video and splash methods
 * keep the ad object and listener on the AdInfo as mCacheObject and mCacheListener. The native
 * template and self-render methods leave results to their listeners only. requestBuoyAd reports an
 * error at once.
 */
package com.lorvivia.sdk.ad.ylh;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;
import com.lorvivia.sdk.ad.entity.ScreenOrientation;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.ylh.listener.YLHBannerListener;
import com.lorvivia.sdk.ad.ylh.listener.YLHFullScreenVideoListener;
import com.lorvivia.sdk.ad.ylh.listener.YLHInteractionListener;
import com.lorvivia.sdk.ad.ylh.listener.YLHNativeTemplateListener;
import com.lorvivia.sdk.ad.ylh.listener.YLHRewardVideoListener;
import com.lorvivia.sdk.ad.ylh.listener.YLHSplashListener;
import com.lorvivia.sdk.config.AdParameter;

import adsdk.internal.ad.ad.ylh.SelfRenderAdListener;

import unnamed.AdContextProvider;
import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;

/**
 * 类说明：优量汇组件请求
 */

public class YLHRequestManager extends IAdRequestManager {

    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // The banner view and its listener are stored on adInfo after loadAD has been started.
        AdParameter adParameter = adInfo.getAdParameter();
        YLHBannerListener listener = new YLHBannerListener(adInfo, adCallBack);
        UnifiedBannerView bannerView = new UnifiedBannerView(adParameter.getActivity(),
                adInfo.mParallelStrategy.adId,
                listener);
        // The refresh value is fixed at 30 for every banner request.
        bannerView.setRefresh(30);
        //请求
        bannerView.loadAD();
        adInfo.mCacheObject = bannerView;
        adInfo.mCacheListener = listener;
    }

    @Override
    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // No ad of this type is loaded for this network. The callback receives the no-ad-type
        // error synchronously.
        adCallBack.onAdError(adInfo, AdErrorCode.BUSINESS_AD_NO_AD_TYPE.code,
                AdErrorCode.BUSINESS_AD_NO_AD_TYPE.message);
    }

    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // Full-screen video uses the unified interstitial class with loadFullScreenAD, sound on,
        // and autoplay on every network. requestInteractionAd uses the same class with plain
        // loadAD and default video options.
        AdParameter adParameter = adInfo.getAdParameter();
        YLHFullScreenVideoListener listener = new YLHFullScreenVideoListener(adInfo, adCallBack);
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(
                adParameter.getActivity(),
                adInfo.mParallelStrategy.adId,
                listener);
        interstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境下都自动播放视频
                .build());
        //请求
        interstitialAD.loadFullScreenAD();
        adInfo.mCacheObject = interstitialAD;
        adInfo.mCacheListener = listener;
    }

    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        AdParameter adParameter = adInfo.getAdParameter();
        YLHInteractionListener listener = new YLHInteractionListener(adInfo, adCallBack);
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(
                adParameter.getActivity(),
                adInfo.mParallelStrategy.adId,
                listener);
        //请求
        interstitialAD.loadAD();
        adInfo.mCacheObject = interstitialAD;
        adInfo.mCacheListener = listener;
    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        AdParameter adParameter = adInfo.getAdParameter();
        YLHNativeTemplateListener listener = new YLHNativeTemplateListener(adInfo, adCallBack);
        // The width is in dp. It is the container's measured width once the container has been
        // measured, otherwise the screen width. With no container, the parameter width is taken as
        // pixels and converted. For example, a container measured at 1080 px on a 3x density
        // screen gives 360 dp. The height stays WRAP_CONTENT.
        ViewGroup containerView = adParameter.getViewContainer();
        int viewWidth;
        if (containerView != null){
            viewWidth = containerView.getMeasuredWidth() > 0 ? AdContextProvider.px2dp(containerView.getMeasuredWidth()) : AdContextProvider.getScreenWidthDp();
        }else {
            viewWidth = AdContextProvider.px2dp(adParameter.getViewWidth());
        }
        //宽高单位：dp
        ADSize size = new ADSize(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Exactly one ad is requested and nothing is cached on adInfo, so results arrive only
        // through the listener.
        NativeExpressAD expressAD = new NativeExpressAD(adParameter.getActivity(),
                size,
                adInfo.mParallelStrategy.adId,
                listener);
        expressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)                    //任何网络环境下都自动播放视频
                .setAutoPlayMuted(true).build());
        int maxVideoDuration = 8; // 需要播放时间小于等于8秒的短视频
        expressAD.setMaxVideoDuration(maxVideoDuration);
        expressAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO); // 本次拉回的视频广告，从用户的角度看是否为自动播放
        //请求
        expressAD.loadAD(1);
    }

    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        AdParameter adParameter = adInfo.getAdParameter();
        Activity activity = adParameter.getActivity();
        // The activity's orientation is forced before the ad object is created: landscape only for
        // HORIZONTAL, portrait for any other value. The change is not reverted here.
        if (AdSdkConfig.adConfig.getScreenOrientation() == ScreenOrientation.HORIZONTAL){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        YLHRewardVideoListener listener = new YLHRewardVideoListener(adInfo, adCallBack);
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity,
                adInfo.mParallelStrategy.adId, listener);
        //请求
        rewardVideoAD.loadAD();
        adInfo.mCacheObject = rewardVideoAD;
        adInfo.mCacheListener = listener;
    }

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // The listener also receives this manager.
        AdParameter adParameter = adInfo.getAdParameter();
        // 加载自渲染广告
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(adParameter.getActivity(),
                adInfo.mParallelStrategy.adId,
                new SelfRenderAdListener(this, adCallBack, adInfo));
        nativeUnifiedAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        nativeUnifiedAD.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK); // 由SDK来渲染视频广告容器
        // The ad count is requestListCount when positive, otherwise 1, so a count of 0 or -1 still
        // asks for one ad.
        nativeUnifiedAD.loadData(adParameter.getRequestListCount() > 0 ? adParameter.getRequestListCount() : 1);
    }

    @Override
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        AdParameter adParameter = adInfo.getAdParameter();
        ParallelStrategy parallelStrategy = adInfo.mParallelStrategy;
        YLHSplashListener listener = new YLHSplashListener(adInfo, adCallBack);
        SplashAD splashAD = new SplashAD(adParameter.getActivity(),
                parallelStrategy.adId,
                listener, 0);
        // fetchAdOnly loads the splash ad without showing it. The cached SplashAD is the object
        // that can display it later.
        splashAD.fetchAdOnly();
        adInfo.mCacheObject = splashAD;
        adInfo.mCacheListener = listener;
    }
}
