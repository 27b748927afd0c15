/*
 * Stand-in for the mobtech ad SDK's RewardVideoAdListener (that SDK is served by no registry): what
 * a reward video tells of its load, show, click, end, reward and close.
 */
package com.mob.adsdk.reward;

public interface RewardVideoAdListener {
    void onAdLoad(MobRewardVideo video);

    void onAdError(int code, String message);

    void onVideoCached();

    void onAdShow();

    void onAdExpose();

    void onAdClick();

    void onVideoComplete();

    void onReward(boolean verified, int rewardAmount, String rewardName);

    void onAdClosed();
}
