/*
 * Adapts reward video events from the MobRewardVideo SDK to AbsAdCallBack for one AdInfo. The
 * loaded video is kept as the AdInfo's cache object, which BdTechProxy.showAd later casts and
 * shows. onAdExpose and onAdShow both report a show, but singleControlExposure lets only the first
 * of them through for each listener instance.
 */
package com.lorvivia.sdk.ad.bd.listener;

import com.mob.adsdk.reward.MobRewardVideo;
import com.mob.adsdk.reward.RewardVideoAdListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

public class BdRewardVideoListener extends CommonListenerIntercept implements RewardVideoAdListener {

    /**
     * Set on the first exposure and never cleared in this class, so a listener reports at most one
     * show.
     */
    public boolean singleControlExposure = false; // 单次暴露控制

    public BdRewardVideoListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onAdExpose() {
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }

    @Override
    public void onReward(boolean verified, int rewardAmount, String rewardName) {
        // The verified flag, amount and name are not passed on, so every reward callback raises
        // the event.
        mAbsAdCallBack.onVideoRewardEvent(mAdInfo);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    @Override
    public void onAdLoad(MobRewardVideo mobRewardVideo) {
        mAdInfo.mCacheObject = mobRewardVideo;
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    @Override
    public void onAdShow() {
        if (!singleControlExposure) {
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }

    @Override
    public void onAdClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onAdClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    @Override
    public void onAdError(int code, String message) {
        if (mAbsAdCallBack != null) {
            mAbsAdCallBack.onAdError(mAdInfo, code, message);
        }
    }
}
