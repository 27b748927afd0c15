/*
 * Stand-in for the chuanshanjia ad SDK's reward video ad (that SDK is served by no registry). It
 * plays in the same full-screen player as the full-screen video; when the video completes the
 * reward named in the slot is verified; closing early skips the video without a reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final TTFullScreenVideoAd.Player mPlayer;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot slot) {
        mPlayer = new TTFullScreenVideoAd.Player(slot) {
            @Override
            void onShow() {
                if (mListener != null) {
                    mListener.onAdShow();
                }
            }

            @Override
            void onClick() {
                if (mListener != null) {
                    mListener.onAdVideoBarClick();
                }
            }

            @Override
            void onComplete() {
                if (mListener != null) {
                    mListener.onVideoComplete();
                    mListener.onRewardVerify(true, slot.mRewardAmount, slot.mRewardName);
                }
            }

            @Override
            void onClose(boolean complete) {
                if (mListener != null) {
                    if (!complete) {
                        mListener.onSkippedVideo();
                    }
                    mListener.onAdClose();
                }
            }
        };
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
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
