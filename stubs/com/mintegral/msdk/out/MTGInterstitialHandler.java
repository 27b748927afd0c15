/*
 * Stand-in for the MGT (mintegral) ad SDK's interstitial (that SDK is served by no registry).
 * preload answers on the main looper (an empty unit id is refused). show puts the ad in a real
 * dialog over the activity it was made with: it reports the show, a click on it, and its dismissal
 * as the close; showing before a load, or without an activity, fails.
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class MTGInterstitialHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUnitId;
    private InterstitialListener mListener;
    private boolean mLoaded;

    public MTGInterstitialHandler(Context context, String unitId) {
        mContext = context;
        mUnitId = unitId;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        mListener = listener;
    }

    public void preload() {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mUnitId);
            if (mListener == null) {
                return;
            }
            if (mLoaded) {
                mListener.onLoadSuccess();
            } else {
                mListener.onLoadFail("unit id is empty");
            }
        });
    }

    public void show() {
        if (!mLoaded || !(mContext instanceof Activity)) {
            if (mListener != null) {
                mListener.onShowFail(mLoaded ? "no activity to show in" : "no ad loaded");
            }
            return;
        }
        mLoaded = false;
        Dialog dialog = new Dialog(mContext);
        TextView label = new TextView(mContext);
        label.setText(mUnitId);
        label.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClick();
            }
        });
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            if (mListener != null) {
                mListener.onAdClose();
            }
        });
        dialog.show();
        if (mListener != null) {
            mListener.onAdShow();
        }
    }
}
