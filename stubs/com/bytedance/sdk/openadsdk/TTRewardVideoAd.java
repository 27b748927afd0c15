/*
 * Stand-in for the chuanshanjia ad SDK's reward video ad (that SDK is served by no registry). It
 * plays in the same full-screen player as the full-screen video; when the video completes the
 * reward named in the slot is verified; closing early skips the video without a reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener extends TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final TTFullScreenVideoAd.Player mPlayer;

    TTRewardVideoAd(AdSlot slot) {
        mPlayer = new TTFullScreenVideoAd.Player(slot) {
            @Override
            void onComplete() {
                super.onComplete();
                if (mListener != null) {
                    ((RewardAdInteractionListener) mListener).onRewardVerify(true, slot.mRewardAmount, slot.mRewardName);
                }
            }
        };
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mPlayer.mListener = listener;
    }

    /** Nothing is downloaded before a click, so the listener hears the idle state. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            listener.onIdle();
        }
    }

    public void showRewardVideoAd(Activity activity) {
        mPlayer.play(activity);
    }
}
