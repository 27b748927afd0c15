/*
 * Passes MobTech splash events on to the AbsAdCallBack of one AdInfo. On load, it caches the
 * SplashAd, sends its clicks to onAdClicked and reports success unless the inherited
 * isToShowStatus flag is set. On close, it reports onAdClose and then destroys the SplashAdLoader
 * that MobTechRequestManager left in mAdInfo.mExtraCacheObject. Exposure is reported at most once
 * through singleControlExposure.
 */
package com.lorvivia.sdk.ad.mobtech.listener;

import com.mob.adsdk.splash.SplashAd;
import com.mob.adsdk.splash.SplashAdListener;
import com.mob.adsdk.splash.SplashAdLoader;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * <b>本类说明：Mob Tech 开屏监听器</b>
 */
public class MobTechSplashListener extends CommonListenerIntercept implements SplashAdListener {

    public MobTechSplashListener(AdInfo adInfo, AbsAdCallBack callback) {
        super(adInfo, callback);
    }

    /**
     * 加载成功
     *
     * @param ad 开屏广告对象
     */
    @Override
    public void onLoaded(SplashAd ad) {
        mAdInfo.mCacheObject = ad;
        //设置交互监听
        ad.setInteractionListener(()->{
            mAbsAdCallBack.onAdClicked(mAdInfo);
        });
        // The ad is cached and the click listener attached even when isToShowStatus suppresses the
        // success callback.
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    /**
     * 加载失败
     *
     * @param code    错误码
     * @param message 失败描述信息
     */
    @Override
    public void onError(int code, String message) {
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdError(mAdInfo, code, message);
        }
    }

    /**
     * 开屏被关闭
     */
    @Override
    public void onAdClosed() {
        // Close is reported before the loader is destroyed; if onAdClose throws, destroy is
        // skipped and the exception is only printed.
        try {
            mAbsAdCallBack.onAdClose(mAdInfo);
            // instanceof is false for null, so a close without a cached loader reports the close
            // and does nothing more.
            if (mAdInfo.mExtraCacheObject instanceof SplashAdLoader) {
                SplashAdLoader adLoader = (SplashAdLoader) mAdInfo.mExtraCacheObject;
                // 释放加载器
                adLoader.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时回调，未使用
     *
     * @param millisUntilFinished 剩余时间
     */
    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    /**
     * 曝光只回调一次的标记
     */
    public boolean singleControlExposure = false;

    /**
     * 广告曝光
     */
    @Override
    public void onAdExposure() {
        // The first exposure sets the flag, so repeated exposure events produce one onAdShow.
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }
}
