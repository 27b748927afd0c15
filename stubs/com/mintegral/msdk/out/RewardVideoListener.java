/*
 * Stand-in for the MGT (mintegral) ad SDK's RewardVideoListener (that SDK is served by no registry):
 * what a reward video tells of its load, show, click, end and close, each with its unit id.
 */
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onShowFail(String message);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
}
