/*
 * Sends reward video, self-render native and splash requests to MobTech loaders; the other ad
 * formats are empty methods that never call the callback. Each supported request builds a listener
 * from the same AdInfo and callback, creates a loader keyed by adInfo.mParallelStrategy.adId,
 * starts loading and stores the listener in adInfo.mCacheListener. Results reach the caller only
 * through that listener, which fills adInfo.mCacheObject for MobTechProxy.showAd. Splash also
 * keeps its loader in adInfo.mExtraCacheObject, and MobTechSplashListener destroys it when the
 * splash closes.
 */
package com.lorvivia.sdk.ad.mobtech;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mob.adsdk.nativ.feeds.NativeAdLoader;
import com.mob.adsdk.reward.RewardOption;
import com.mob.adsdk.reward.RewardVideoAdLoader;
import com.mob.adsdk.splash.SplashAdLoader;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.mobtech.listener.MobTechNativeAdListener;
import com.lorvivia.sdk.ad.mobtech.listener.MobTechRewardVideoListener;
import com.lorvivia.sdk.ad.mobtech.listener.MobTechSplashListener;
import com.lorvivia.sdk.config.AdParameter;

import unnamed.AdErrorCode;

/**
 * <b>本类说明：Mob Tech请求方法统一管理类</b>
 */
public class MobTechRequestManager extends IAdRequestManager {


    // MobTech 不支持模板
    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack callback) {

    }


    /**
     * Builds a reward option from the activity's current orientation and loads the reward video.
     * Any exception is printed and reported to the callback as an empty MobTech load.
     */
    @Override
    public void requestRewardVideoAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            // The activity comes from the ad parameters; if it is null, the next call throws and
            // the catch reports a data-empty error.
            Activity mActivity = adInfo.mAdParameter.getActivity();
            RewardOption rewardOption = new RewardOption.Builder(mActivity)
                    // 设置视频屏幕方向
                    .setOrientation(mActivity.getResources().getConfiguration().orientation)
                    .setSkipLongTime(true)
                    //上传用户信息
                    .setUserId("userid")
                    //设置奖励名称
                    .setRewardName("金币")
                    //奖励数量
                    .setRewardAmount(3)
                    .build();
            MobTechRewardVideoListener listener = new MobTechRewardVideoListener(adInfo, callback);
            // The listener receives both the load result and the later play and reward events for
            // this AdInfo.
            RewardVideoAdLoader adLoader = new RewardVideoAdLoader(mActivity, adInfo.mParallelStrategy.adId, listener, rewardOption);
            //开始广告加载逻辑
            adLoader.loadAd();
            // The listener is cached only after loadAd returns, so an exception from loadAd leaves
            // the previous mCacheListener in place.
            adInfo.mCacheListener = listener;
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure here, whatever its cause, reaches the caller as the MobTech data-empty
            // code rather than the exception's own message.
            callback.onAdError(adInfo, AdErrorCode.MOBTECH_AD_DATA_EMPTY.code, AdErrorCode.MOBTECH_AD_DATA_EMPTY.message);
        }
    }

    /**
     * Unlike the reward and splash requests, this method has no try/catch, so an exception from
     * the loader goes to the caller instead of to callback.onAdError.
     */
    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack callback) {
        final AdParameter mAdParameter = adInfo.mAdParameter;

        //广告监听器，在此进行广告相关事件的处理和响应
        MobTechNativeAdListener listener = new MobTechNativeAdListener(adInfo, callback);
        //初始化原生广告加载器
        NativeAdLoader adLoader = new NativeAdLoader(mAdParameter.getActivity(), adInfo.mParallelStrategy.adId,
                listener, new FrameLayout.LayoutParams(0, 0));
        // The listener is cached before loadAd here, while the other two requests cache it after
        // loading starts.
        adInfo.mCacheListener = listener;
        //开始广告加载逻辑
        adLoader.loadAd();
    }

    @Override
    public void requestSplashAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            final AdParameter mAdParameter = adInfo.mAdParameter;
            //广告监听器，在此进行广告相关事件的处理和响应
            MobTechSplashListener listener = new MobTechSplashListener(adInfo, callback);
            //初始化开屏广告加载器
            SplashAdLoader adLoader = new SplashAdLoader(mAdParameter.getActivity(), mAdParameter.getViewContainer(),
                    null, adInfo.mParallelStrategy.adId, listener, 3000);
            //开始广告加载逻辑
            adLoader.loadAd();
            // Both references are stored only when loadAd returns normally; after an exception the
            // catch reports an error and nothing is cached.
            adInfo.mCacheListener = listener;
            // 保存加载器引用，开屏关闭时销毁
            adInfo.mExtraCacheObject = adLoader;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and the caller gets the generic MobTech data-empty error.
            callback.onAdError(adInfo, AdErrorCode.MOBTECH_AD_DATA_EMPTY.code, AdErrorCode.MOBTECH_AD_DATA_EMPTY.message);
        }
    }

    // MobTech 不支持横幅
    @Override
    public void requestBannerAd(AdInfo adInfo, AbsAdCallBack callback) {

    }

    // MobTech 不支持插屏
    @Override
    public void requestInteractionAd(AdInfo adInfo, AbsAdCallBack callback) {

    }

    // MobTech 不支持全屏
    @Override
    public void requestFullScreenVideoAd(AdInfo adInfo, AbsAdCallBack callback) {

    }

    // MobTech 不支持浮窗
    @Override
    public void requestBuoyAd(AdInfo adInfo, AbsAdCallBack callback) {

    }
}
