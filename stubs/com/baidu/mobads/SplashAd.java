/*
 * Stand-in for the baiqingteng ad SDK's splash ad (that SDK is served by no registry). load answers
 * on the main looper (an empty ad place id is refused). show puts a real view with a skip button in
 * the container: it reports its presence, a click (when clicks are allowed), and after SHOW_MILLIS
 * or a skip it leaves and reports the dismissal. destroy removes it and lets go of the listener.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIns;

public class SplashAd {
    static final long SHOW_MILLIS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final ViewGroup mContainer;
    private final String mAdPlaceId;
    private final boolean mCanClick;
    private SplashLpCloseListener mListener;
    private FrameLayout mView;

    /** The request parameters and download-info switch only shape a real SDK's ad; taken as given. */
    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, Object requestParameters, int timeoutMillis, boolean displayDownloadInfo) {
        mContext = context;
        mContainer = container;
        mListener = listener;
        mAdPlaceId = adPlaceId;
        mCanClick = canClick;
    }

    public void load() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mAdPlaceId)) {
                mListener.onAdFailed("ad place id is empty");
            } else {
                mListener.onADLoaded();
            }
        });
    }

    public void show() {
        mView = new FrameLayout(mContext);
        TextView label = new TextView(mContext);
        label.setText(mAdPlaceId);
        mView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(mContext);
        skip.setText("Skip");
        skip.setOnClickListener(v -> dismiss());
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (mCanClick) {
            mView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAdClick();
                }
            });
        }
        mContainer.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onAdPresent();
        }
        mHandler.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        removeView();
        mListener = null;
    }

    private void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        removeView();
        if (mListener != null) {
            mListener.onAdDismissed();
        }
    }

    private void removeView() {
        AdStandIns.detach(mView);
        mView = null;
    }
}
