/*
 * Passes MobTech reward video events on to the AbsAdCallBack of one AdInfo. The loaded
 * MobRewardVideo is stored in mAdInfo.mCacheObject, where MobTechProxy.showAd casts it and calls
 * showAd. onAdShow and onAdExpose share the singleControlExposure flag, so the callback's onAdShow
 * runs at most once per listener, whichever event comes first. Verified rewards, clicks, video
 * completion and close are forwarded one to one, and the video-cached event is ignored.
 */
package com.lorvivia.sdk.ad.mobtech.listener;

import com.mob.adsdk.reward.MobRewardVideo;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * <b>本类说明：Mob Tech 激励广告监听器</b>
 */
public class MobTechRewardVideoListener extends CommonListenerIntercept implements RewardVideoAdListener {
    public MobTechRewardVideoListener(AdInfo adInfo, AbsAdCallBack callback) {
        super(adInfo, callback);
    }

    /**
     * 广告加载成功
     *
     * @param videoCache 激励视频对象
     */
    @Override
    public void onAdLoad(MobRewardVideo videoCache) {
        // The video is cached before success is reported, so the callback can show it right away.
        mAdInfo.mCacheObject = videoCache;
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    /**
     * 广告请求失败
     *
     * @param errorCode 错误码
     * @param msg       失败信息
     */
    @Override
    public void onAdError(int errorCode, String msg) {
        // With a null callback the load error is dropped; the other events here do not check for
        // null.
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdError(mAdInfo, errorCode, msg);
        }

    }

    /**
     * 曝光只回调一次的标记
     */
    public boolean singleControlExposure = false;

    /**
     * 广告展示成功的回调
     */
    @Override
    public void onAdShow() {
        // For example, onAdShow followed by onAdExpose gives one onAdShow call on the callback;
        // the flag is never reset in this class.
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }


    /**
     * 广告点击的回调
     */
    @Override
    public void onAdClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    /**
     * 广告视频播放完成的回调
     */
    @Override
    public void onVideoComplete() {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    /**
     * Loading success is already reported from onAdLoad, so this cache-ready event adds nothing.
     */
    @Override
    public void onVideoCached() {

    }

    /**
     * 表示激励视频播放结束并有效的回调
     *
     * @param verified   若验证有效则为true,否则为false
     * @param rewardType 奖励的类型
     * @param rewardName 奖励的名字
     */
    @Override
    public void onReward(boolean verified, int rewardType, String rewardName) {
        // Fires only for a verified play; the reward type and name are dropped.
        if (verified) {
            mAbsAdCallBack.onVideoRewardEvent(mAdInfo);
        }
    }

    /**
     * 广告关闭的回调
     */
    @Override
    public void onAdClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    /**
     * 广告曝光的回调
     */
    @Override
    public void onAdExpose() {
        // This uses the same flag as onAdShow, so a later onAdShow does not report a second
        // exposure.
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }
}
