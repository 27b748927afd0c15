/*
 * Forwards reward-video events from the SDK's RewardVideoListener to the shared AbsAdCallBack for
 * one AdInfo. Load success is reported only from onVideoLoadSuccess, and only when
 * mAdInfo.mCacheObject holds an MTGRewardVideoHandler that reports ready. MGTProxy.showAd later
 * shows that same handler. Show, click, completion and close events are forwarded directly. When
 * the video was watched to the end, a reward event is sent before the close.
 */
package com.lorvivia.sdk.ad.mgt.listener;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdErrorCode;
import unnamed.AdLogger;

public class MGTRewardVideoListener extends CommonListenerIntercept implements RewardVideoListener {

    public MGTRewardVideoListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onAdShow() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    /**
     * The reward callback always comes before the close callback; rewardName and rewardAmount are
     * not passed on.
     */
    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        if (isCompleteView) {
            mAbsAdCallBack.onVideoRewardEvent(mAdInfo);
        }
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    /**
     * If mCacheObject does not hold a reward handler yet, or the handler is not ready, this event
     * produces no callback at all.
     */
    @Override
    public void onVideoLoadSuccess(final String unitId) {
        if (mAdInfo.mCacheObject instanceof MTGRewardVideoHandler) {
            MTGRewardVideoHandler mtgRewardVideoHandler = (MTGRewardVideoHandler) mAdInfo.mCacheObject;
            if (mtgRewardVideoHandler.isReady()) {
                mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
            }
        }
    }

    /**
     * Success is reported only from onVideoLoadSuccess, so this event makes no callback.
     */
    @Override
    public void onLoadSuccess(String unitId) {
    }

    @Override
    public void onVideoLoadFail(String message) {
        AdLogger.log("MGT :onVideoLoadFail " + message);
        mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code,
                message);
    }

    /**
     * Same code mapping as the template listener's load error, but with no once-only guard, so
     * each show failure produces its own callback.
     */
    @Override
    public void onShowFail(String message) {
        AdLogger.log("MGT :onShowFail " + message);
        if (isToShowStatus) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, message);
        }
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onVideoComplete(String unitId) {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    @Override
    public void onEndcardShow(String unitId) {
    }
}
