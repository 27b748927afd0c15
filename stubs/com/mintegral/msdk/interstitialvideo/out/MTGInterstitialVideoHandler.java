/*
 * Stand-in for the MGT (mintegral) ad SDK's interstitial video (that SDK is served by no registry).
 * load answers on the main looper (an empty unit id is refused) and makes it ready. show plays it
 * once in a real full-screen dialog over the activity it was made with: it reports the show and
 * clicks, after VIDEO_MILLIS the completion, and its dismissal as the close.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdStandIns;

public class MTGInterstitialVideoHandler {
    static final long VIDEO_MILLIS = 15000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUnitId;
    private InterstitialVideoListener mListener;
    private boolean mReady;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            mReady = !TextUtils.isEmpty(mUnitId);
            if (mListener == null) {
                return;
            }
            if (mReady) {
                mListener.onLoadSuccess();
            } else {
                mListener.onLoadFail("unit id is empty");
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (mListener == null) {
            return;
        }
        if (!mReady || !(mContext instanceof Activity)) {
            mListener.onShowFail(mReady ? "no activity to show in" : "no video ready");
            return;
        }
        mReady = false;
        AdStandIns.showVideoDialog(mContext, mUnitId, mHandler, () -> mListener.onAdClick(),
                () -> mListener.onAdClose());
        mListener.onAdShow();
        mHandler.postDelayed(mListener::onVideoComplete, VIDEO_MILLIS);
    }
}
