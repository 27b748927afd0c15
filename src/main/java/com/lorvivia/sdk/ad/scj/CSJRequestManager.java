/*
 * Starts ad loads through the TTAdSdk library for each ad format except buoy. Each request method
 * builds an AdSlot keyed by adInfo.mParallelStrategy.adId, creates a TTAdNative from an activity
 * or the shared context, and hands off to a load listener that receives this manager, the callback
 * and the AdInfo. The load runs asynchronously, so success and SDK errors arrive later through
 * that listener. Any exception thrown while building the slot or starting the load is caught and
 * reported as CSJ_AD_DATA_EMPTY, so a setup failure reaches the caller as an error rather than
 * escaping. Full-screen and reward video read their orientation from the global
 * AdSdkConfig.adConfig.
 */
package com.lorvivia.sdk.ad.scj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.ScreenOrientation;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.config.AdParameter;

import adsdk.core.request.csj.listener.FullScreenVideoLoadListener;
import adsdk.core.request.csj.listener.RewardVideoLoadListener;
import adsdk.core.request.csj.listener.InteractionLoadListener;
import adsdk.core.request.csj.listener.BannerLoadListener;
import adsdk.core.request.csj.listener.NativeTemplateLoadListener;
import adsdk.core.request.csj.listener.SplashLoadListener;
import adsdk.core.request.csj.listener.SelfRenderLoadListener;

import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;
import unnamed.AdContextProvider;

public class CSJRequestManager extends IAdRequestManager {

    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            // The banner needs an activity. A missing AdParameter or activity throws here and ends
            // in the catch block.
            Activity activity = adInfo.getAdParameter().getActivity();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            // The width is the default width passed through getExpressWidth, and the height
            // requested below is 0.
            int bannerWidth = AdContextProvider.getExpressWidth(AdContextProvider.getDefaultWidth());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(bannerWidth,0)
                    .setImageAcceptedSize(640,100)
                    .build();
            // This returns before any result exists. Load success or failure is delivered later by
            // BannerLoadListener.
            adNative.loadBannerExpressAd(adSlot,new BannerLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            // Every exception maps to this one code, whatever its real cause, so the original
            // message is lost.
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        // Buoy ads have no request path here. The error is reported synchronously, before this
        // method returns, and nothing is loaded.
        AdErrorCode errorCode = AdErrorCode.BUSINESS_AD_NO_AD_TYPE;
        adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
    }

    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(720, 1280)
                    .setOrientation(AdSdkConfig.adConfig.getScreenOrientation() == ScreenOrientation.HORIZONTAL?TTAdConstant.HORIZONTAL:TTAdConstant.VERTICAL)
                    .build();
            // This uses AdContextProvider's context, not the caller's activity, unlike the banner,
            // interaction and splash requests.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdContextProvider.getContext());
            mTTAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            Activity activity = adInfo.getAdParameter().getActivity();
            // The express size is fixed at 300 by 300, whatever AdParameter holds.
            int width = 300;
            int height = 300;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(width, height)//期望模板广告view的size
                    .build();
            // Only the application context of the activity is used. A null activity throws here
            // and is reported as CSJ_AD_DATA_EMPTY.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
            ttAdNative.loadInteractionExpressAd(adSlot, new InteractionLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            int width = adInfo.mAdParameter.getViewWidth();
            // Only 0 is treated as unset. For example, a viewWidth of 0 becomes getDefaultWidth(),
            // while a negative width is passed on unchanged.
            if(width == 0){
                width = AdContextProvider.getDefaultWidth();
            }
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1) //请求广告数量
                    .setExpressViewAcceptedSize(AdContextProvider.getExpressWidth(width),0)// 高度设为0
                    .setImageAcceptedSize(640,320)
                    .build();
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdContextProvider.getContext());
            mTTAdNative.loadNativeExpressAd(adSlot, new NativeTemplateLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            // The reward name, user id and media extra are sent empty, and the amount is sent as
            // 0. Orientation follows the same rule as full-screen video.
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(720, 1280)
                    .setExpressViewAcceptedSize(500f,500f)
                    .setRewardName("") //奖品的名称
                    .setRewardAmount(0)  //奖品的数量
                    .setUserID("")//用户id
                    .setMediaExtra("") //附加参数
                    .setOrientation(AdSdkConfig.adConfig.getScreenOrientation() == ScreenOrientation.HORIZONTAL?TTAdConstant.HORIZONTAL:TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdContextProvider.getContext());
            mTTAdNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            final AdParameter mAdParameter = adInfo.mAdParameter;
            int count = mAdParameter.getRequestListCount();
            // For example, a count of 0 or -3 becomes 1, and 5 stays 5. The same count is sent as
            // setAdCount.
            if(count <=0 ){//如果未传值获取值小于或等于0，设置其默认值
                count = 1;
            }
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(count)
                    .build();
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdContextProvider.getContext());
            // Unlike the other formats, the feed load can ask for several ads at once, using the
            // count above.
            mTTAdNative.loadFeedAd(adSlot, new SelfRenderLoadListener(this,adCallBack,adInfo));
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }

    @Override
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack adCallBack) {
        try {
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adInfo.mParallelStrategy.adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(720,1280)
                    .build();
            // The splash is created from the activity held in AdParameter. A null AdParameter
            // throws and is reported as CSJ_AD_DATA_EMPTY.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(adInfo.mAdParameter.getActivity());
            // The third argument is the load timeout of 4000 ms.
            mTTAdNative.loadSplashAd(adSlot, new SplashLoadListener(this,adCallBack,adInfo), 4000);//超时时间
        }catch (Exception e){
            AdErrorCode errorCode = AdErrorCode.CSJ_AD_DATA_EMPTY;
            adCallBack.onAdError(adInfo, errorCode.code, errorCode.message);
        }
    }
}
