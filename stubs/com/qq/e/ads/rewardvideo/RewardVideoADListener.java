/*
 * Stand-in for the youlianghui ad SDK's RewardVideoADListener (that SDK is served by no registry):
 * what a reward video tells of its load, show, click, reward, end and close.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onADClick();

    void onReward();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
