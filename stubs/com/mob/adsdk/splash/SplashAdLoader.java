/*
 * Stand-in for the mobtech ad SDK's splash loader (that SDK is served by no registry). loadAd
 * answers on the main looper (an empty ad id is refused through onError) and shows the ad at once in
 * the container: a real view that reports its exposure, ticks every second for SHOW_MILLIS, tells a
 * click to the ad's interaction listener, and at the end or on skip (the given skip view, else its
 * own) leaves and reports the close. destroy removes it and lets go of the listener.
 */
package com.mob.adsdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mob.adsdk.MobAdSdk;

import standin.AdStandIns;

public class SplashAdLoader {
    static final long SHOW_MILLIS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final View mSkipView;
    private final String mAdId;
    private SplashAdListener mListener;
    private FrameLayout mView;
    private long mLeftMillis;

    /** The timeout is not reached: the stand-in answers at once. */
    public SplashAdLoader(Activity activity, ViewGroup container, View skipView, String adId,
                          SplashAdListener listener, int timeoutMillis) {
        mActivity = activity;
        mContainer = container;
        mSkipView = skipView;
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdId)) {
                mListener.onError(MobAdSdk.ERROR_NO_AD_ID, "ad id is empty");
                return;
            }
            SplashAd ad = new SplashAd();
            mListener.onLoaded(ad);
            show(ad);
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        removeView();
        mListener = null;
    }

    private void show(SplashAd ad) {
        mView = new FrameLayout(mActivity);
        TextView label = new TextView(mActivity);
        label.setText(mAdId);
        mView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View skip = mSkipView;
        if (skip == null) {
            skip = new TextView(mActivity);
            ((TextView) skip).setText("Skip");
            mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        skip.setOnClickListener(v -> close());
        mView.setOnClickListener(v -> {
            if (ad.mInteractionListener != null) {
                ad.mInteractionListener.onAdClick();
            }
        });
        mContainer.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdExposure();
        mLeftMillis = SHOW_MILLIS;
        tick();
    }

    private void tick() {
        if (mLeftMillis <= 0) {
            close();
            return;
        }
        mListener.onAdTick(mLeftMillis);
        mLeftMillis -= 1000;
        mHandler.postDelayed(this::tick, 1000);
    }

    private void close() {
        mHandler.removeCallbacksAndMessages(null);
        removeView();
        if (mListener != null) {
            mListener.onAdClosed();
        }
    }

    private void removeView() {
        AdStandIns.detach(mView);
        mView = null;
    }
}
