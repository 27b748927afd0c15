/*
 * Stand-in for the MGT (mintegral) ad SDK's reward video (that SDK is served by no registry). load
 * answers on the main looper (an empty unit id is refused) and makes it ready. show plays it once in
 * a real full-screen dialog over the activity it was made with: it reports the show and clicks, and
 * after VIDEO_MILLIS the completion and end card; dismissing it reports the close, with the reward
 * (the given reward id, one of it) only when the video was seen to the end.
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdStandIns;

public class MTGRewardVideoHandler {
    static final long VIDEO_MILLIS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUnitId;
    private RewardVideoListener mListener;
    private boolean mReady;
    private boolean mComplete;

    public MTGRewardVideoHandler(Context context, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            mReady = !TextUtils.isEmpty(mUnitId);
            if (mListener == null) {
                return;
            }
            if (mReady) {
                mListener.onLoadSuccess(mUnitId);
                mListener.onVideoLoadSuccess(mUnitId);
            } else {
                mListener.onVideoLoadFail("unit id is empty");
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(String rewardId) {
        if (mListener == null) {
            return;
        }
        if (!mReady || !(mContext instanceof Activity)) {
            mListener.onShowFail(mReady ? "no activity to show in" : "no video ready");
            return;
        }
        mReady = false;
        mComplete = false;
        AdStandIns.showVideoDialog(mContext, mUnitId, mHandler, () -> mListener.onVideoAdClicked(mUnitId),
                () -> mListener.onAdClose(mComplete, rewardId, mComplete ? 1 : 0));
        mListener.onAdShow();
        mHandler.postDelayed(() -> {
            mComplete = true;
            mListener.onVideoComplete(mUnitId);
            mListener.onEndcardShow(mUnitId);
        }, VIDEO_MILLIS);
    }
}
