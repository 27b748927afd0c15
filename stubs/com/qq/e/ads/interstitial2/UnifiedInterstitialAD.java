/*
 * Stand-in for the youlianghui ad SDK's interstitial (that SDK is served by no registry). Loads
 * answer on the main looper (an empty position id is refused). It shows as a real dialog over the
 * activity, as a popup or full screen: showing reports the exposure, a click on it the click, and
 * dismissing it (back, or close) the close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private Dialog mDialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    /** The stand-in's videos always play muted to the end, so video settings are accepted as given. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadAD() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(AdError.noPositionId());
            } else {
                mListener.onADReceive();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void showAsPopupWindow(Activity activity) {
        show(new Dialog(activity));
    }

    public void showFullScreenAD(Activity activity) {
        show(new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen));
    }

    public void close() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void show(Dialog dialog) {
        mDialog = dialog;
        TextView label = new TextView(dialog.getContext());
        label.setText(mPosId);
        label.setOnClickListener(v -> mListener.onADClicked());
        dialog.setContentView(label);
        dialog.setOnDismissListener(d -> {
            mDialog = null;
            mListener.onADClosed();
        });
        dialog.show();
        mListener.onADExposure();
    }
}
