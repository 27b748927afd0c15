/*
 * Stand-in for the MGT (mintegral) ad SDK's banner (that SDK is served by no registry): a real
 * FrameLayout of the banner size with the ad's label and, when allowed, an "x". load answers on the
 * main looper (an empty unit id is refused); once loaded and attached to a window it logs the
 * impression and, with a refresh time, turns to the next ad every that many seconds; a click is
 * reported; the "x" removes it and reports the close; release lets go of content and listener.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIns;

public class MTGBannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mLabel;
    private final TextView mClose;
    private String mUnitId;
    private BannerAdListener mListener;
    private int mRefreshSeconds;
    private int mIndex = -1;
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            showNext();
            mHandler.postDelayed(this, mRefreshSeconds * 1000L);
        }
    };

    public MTGBannerView(Context context) {
        super(context);
        mLabel = new TextView(context);
        addView(mLabel);
        mClose = new TextView(context);
        mClose.setText("\u00d7");
        mClose.setVisibility(GONE);
        mClose.setOnClickListener(v -> {
            AdStandIns.detach(this);
            if (mListener != null) {
                mListener.onCloseBanner();
            }
        });
        addView(mClose, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    public void init(BannerSize size, String unitId) {
        mUnitId = unitId;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.mWidth * density));
        setMinimumHeight((int) (size.mHeight * density));
    }

    public void setAllowShowCloseBtn(boolean allow) {
        mClose.setVisibility(allow ? VISIBLE : GONE);
    }

    /** Seconds between two ads while shown; 0 keeps one ad. */
    public void setRefreshTime(int seconds) {
        mRefreshSeconds = seconds;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                if (mListener != null) {
                    mListener.onLoadFailed("unit id is empty");
                }
                return;
            }
            showNext();
            if (isAttachedToWindow()) {
                startRefresh();
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
        mListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIndex >= 0) {
            if (mListener != null) {
                mListener.onLogImpression();
            }
            startRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mRefresh);
    }

    private void startRefresh() {
        if (mRefreshSeconds > 0) {
            mHandler.removeCallbacks(mRefresh);
            mHandler.postDelayed(mRefresh, mRefreshSeconds * 1000L);
        }
    }

    /** Shows the next ad; shown in a window, it logs the impression. */
    private void showNext() {
        mIndex++;
        mLabel.setText(mUnitId + " #" + (mIndex + 1));
        if (mListener != null) {
            mListener.onLoadSuccessed();
            if (isAttachedToWindow()) {
                mListener.onLogImpression();
            }
        }
    }
}
