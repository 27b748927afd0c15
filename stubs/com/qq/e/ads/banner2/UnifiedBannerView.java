/*
 * Stand-in for the youlianghui ad SDK's banner (that SDK is served by no registry): a real
 * FrameLayout with the ad's label and an "x". loadAD answers on the main looper (an empty position
 * id is refused); attached to a window it reports its show and, with a refresh set, turns to the
 * next ad every that many seconds; a click is reported, the "x" removes it and reports the close.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import standin.AdStandIns;

public class UnifiedBannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private final TextView mLabel;
    private UnifiedBannerADListener mListener;
    private int mRefreshSeconds;
    private int mIndex;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            showAd(mIndex + 1);
            if (mListener != null) {
                mListener.onADReceive();
                mListener.onADExposure();
            }
            mHandler.postDelayed(this, mRefreshSeconds * 1000L);
        }
    };

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
        mLabel = new TextView(activity);
        addView(mLabel);
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onADClicked();
            }
        });
    }

    /** Seconds between two ads while shown; 0 keeps one ad. */
    public void setRefresh(int seconds) {
        // This stub refreshes at any positive number of seconds; the real banner takes only 0 or a
        // value from 30 to 120.
        mRefreshSeconds = seconds;
    }

    public void loadAD() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(AdError.noPositionId());
            } else {
                showAd(0);
                mListener.onADReceive();
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        AdStandIns.detach(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onADExposure();
        }
        if (mRefreshSeconds > 0) {
            mHandler.postDelayed(mRefresh, mRefreshSeconds * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mRefresh);
    }

    private void showAd(int index) {
        mIndex = index;
        mLabel.setText(mPosId + " #" + (index + 1));
    }

    private void close() {
        AdStandIns.detach(this);
        if (mListener != null) {
            mListener.onADClosed();
        }
    }
}
