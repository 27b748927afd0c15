/*
 * Stand-in for the youlianghui ad SDK's reward video (that SDK is served by no registry). loadAD
 * answers on the main looper (an empty position id is refused). showAD plays it in a real
 * full-screen dialog over the activity it was made with: the video completes and rewards after
 * VIDEO_MILLIS, a click on it is reported, dismissing it reports the close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import standin.AdStandIns;

public class RewardVideoAD {
    static final int VIDEO_MILLIS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mPosId;
    private final RewardVideoADListener mListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onError(AdError.noPositionId());
            } else {
                mListener.onADLoad();
            }
        });
    }

    public void showAD() {
        if (!(mContext instanceof Activity)) {
            mListener.onError(new AdError(AdError.NO_ACTIVITY, "no activity to show in"));
            return;
        }
        AdStandIns.showVideoDialog(mContext, mPosId, mHandler, () -> mListener.onADClick(),
                () -> mListener.onADClose());
        mListener.onADShow();
        mHandler.postDelayed(() -> {
            mListener.onVideoComplete();
            mListener.onReward();
        }, VIDEO_MILLIS);
    }
}
