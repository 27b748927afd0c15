/*
 * Stand-in for the youlianghui ad SDK's splash ad (that SDK is served by no registry).
 * fetchAdOnly answers on the main looper (an empty position id is refused); the ad stays valid for
 * VALID_MILLIS. showAd puts a real view with a skip button in the container: it reports its
 * presence, ticks every second for SHOW_MILLIS, a click is reported, and the end or a skip removes
 * it and reports the dismissal.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import standin.AdStandIns;

public class SplashAD {
    static final long SHOW_MILLIS = 5000;
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mPosId;
    private final SplashADListener mListener;
    private FrameLayout mView;
    private long mLeftMillis;

    /**
     * fetchDelay is ignored in this stub; the SDK uses it as the time limit for fetching the ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAdOnly() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(AdError.noPositionId());
            } else {
                mListener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        mView = new FrameLayout(mActivity);
        TextView label = new TextView(mActivity);
        label.setText(mPosId);
        mView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(mActivity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> dismiss());
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.setOnClickListener(v -> mListener.onADClicked());
        container.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onADPresent();
        mLeftMillis = SHOW_MILLIS;
        tick();
    }

    private void tick() {
        if (mLeftMillis <= 0) {
            dismiss();
            return;
        }
        mListener.onADTick(mLeftMillis);
        mLeftMillis -= 1000;
        mHandler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        AdStandIns.detach(mView);
        mView = null;
        mListener.onADDismissed();
    }
}
