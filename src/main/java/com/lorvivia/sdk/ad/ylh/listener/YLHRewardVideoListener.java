/*
 * Maps YLH reward-video events onto the callback, using isToShowStatus to drop load notifications
 * during show and to turn errors then into a player error through onShowError, which takes no
 * AdInfo.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import unnamed.AdErrorCode;

/**
 * 优量汇激励视频的事件；奖励以onReward为准
 */
public class YLHRewardVideoListener extends CommonListenerIntercept implements RewardVideoADListener {

    public YLHRewardVideoListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onADLoad() {
        // An onADLoad arriving while isToShowStatus is set produces no callback.
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    @Override
    public void onADShow() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onADClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onReward() {
        mAbsAdCallBack.onVideoRewardEvent(mAdInfo);
    }

    @Override
    public void onVideoComplete() {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    @Override
    public void onADClose() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    @Override
    public void onError(AdError error) {
        if (isToShowStatus) {
            // In the show phase the SDK's own error code and message are dropped in favour of
            // VIDEO_PLAYER_ERROR.
            mAbsAdCallBack.onShowError(AdErrorCode.VIDEO_PLAYER_ERROR.code, AdErrorCode.VIDEO_PLAYER_ERROR.message);
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, error.getErrorCode(), error.getErrorMsg());
        }
    }
}
