/*
 * Forwards reward-video playback events to AbsAdCallBack. The isRewardFinished flag records
 * whether onVideoComplete ran. On close, onAdClose is always sent first, and if the video did not
 * complete it is followed by a VIDEO_PLAYER_ERROR show error. onRewardVerify only logs, so the
 * reward event comes from video completion.
 */
package com.lorvivia.sdk.ad.scj.listener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdErrorCode;
import unnamed.AdLogger;

public class CSJRewardVideoListener extends CommonListenerIntercept implements TTRewardVideoAd.RewardAdInteractionListener {

    public CSJRewardVideoListener(AdInfo adInfo, AbsAdCallBack adCallBack){
        super(adInfo,adCallBack);
    }

    public boolean isRewardFinished = false;

    @Override
    public void onAdClose() {
        AdLogger.log("requestRewardVideoAd onAdClose--->>>>>>>>>>>>>>>>");
        mAbsAdCallBack.onAdClose(mAdInfo);
        // For example, if the user closes the ad before onVideoComplete, the caller gets onAdClose
        // and then onShowError.
        if(!isRewardFinished){
            //提前关闭广告的情况
            AdLogger.log("requestRewardVideoAd onShowError--->>>>>>>>>>>>>>>>"+AdErrorCode.VIDEO_PLAYER_ERROR.code);
            mAbsAdCallBack.onShowError(AdErrorCode.VIDEO_PLAYER_ERROR.code,AdErrorCode.VIDEO_PLAYER_ERROR.message);
        }
    }

    @Override
    public void onAdShow() {
        mAbsAdCallBack.onAdShow(mAdInfo);
        AdLogger.log("requestRewardVideoAd onAdShow--->>>>>>>>>>>>>>>>");
    }

    @Override
    public void onAdVideoBarClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
        AdLogger.log("requestRewardVideoAd onAdVideoBarClick--->>>>>>>>>>>>>>>>");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        AdLogger.log("requestRewardVideoAd onRewardVerify--->>>>>>>>>>>>>>>>");
    }

    @Override
    public void onSkippedVideo() {
        mAbsAdCallBack.onAdSkippedVideo(mAdInfo);
        AdLogger.log("requestRewardVideoAd onSkippedVideo--->>>>>>>>>>>>>>>>");
    }

    @Override
    public void onVideoComplete() {
        // An exception from onAdVideoComplete is swallowed, so onVideoRewardEvent and the flag
        // below still run.
        try{
            mAbsAdCallBack.onAdVideoComplete(mAdInfo);
        }catch (Exception e){
        }
        mAbsAdCallBack.onVideoRewardEvent(mAdInfo);
        // This is the only place the flag becomes true, so any close without completion counts as
        // early.
        isRewardFinished = true;
        AdLogger.log("requestRewardVideoAd onVideoComplete--->>>>>>>>>>>>>>>>");
    }

    @Override
    public void onVideoError() {
        AdLogger.log("requestRewardVideoAd onVideoError--->>>>>>>>>>>>>>>>");
        // In the show phase the error goes to onShowError, which carries no AdInfo. Otherwise it
        // is reported as a load error through onAdError.
        if(isToShowStatus){
            //展示功能
            mAbsAdCallBack.onShowError(AdErrorCode.VIDEO_PLAYER_ERROR.code,AdErrorCode.VIDEO_PLAYER_ERROR.message);
        }else{
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.VIDEO_PLAYER_ERROR.code, AdErrorCode.VIDEO_PLAYER_ERROR.message);
        }
    }

}
