/*
 * Stand-in for the mobtech ad SDK's reward video (that SDK is served by no registry). showAd plays
 * it in a real full-screen dialog over the loader's activity, in the option's orientation: it
 * reports show and exposure, a click on it, and after VIDEO_MILLIS the completion and the option's
 * reward; dismissing it reports the close.
 */
package com.mob.adsdk.reward;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import standin.AdStandIns;

public class MobRewardVideo {
    static final int VIDEO_MILLIS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdId;
    private final RewardVideoAdListener mListener;
    private final RewardOption mOption;

    MobRewardVideo(Activity activity, String adId, RewardVideoAdListener listener, RewardOption option) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
        mOption = option;
    }

    public void showAd() {
        mActivity.setRequestedOrientation(mOption.mOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdStandIns.showVideoDialog(mActivity, mAdId, mHandler, () -> mListener.onAdClick(),
                () -> mListener.onAdClosed());
        mListener.onAdShow();
        mListener.onAdExpose();
        mHandler.postDelayed(() -> {
            mListener.onVideoComplete();
            mListener.onReward(true, mOption.mRewardAmount, mOption.mRewardName);
        }, VIDEO_MILLIS);
    }
}
