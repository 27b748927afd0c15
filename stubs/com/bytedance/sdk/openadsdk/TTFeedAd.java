/*
 * Stand-in for the chuanshanjia ad SDK's feed ad (that SDK is served by no registry). A video ad's
 * view is a real black FrameLayout: attached to a window it starts "playing" and completes after
 * VIDEO_MILLIS, told to the video listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private VideoAdListener mVideoAdListener;
    private final Runnable mComplete = () -> {
        if (mVideoAdListener != null) {
            mVideoAdListener.onVideoAdComplete(this);
        }
    };

    TTFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
        if (mImageMode == 5) {
            mAdView = new FrameLayout(context);
            mAdView.setBackgroundColor(Color.BLACK);
            mAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoAdStartPlay(TTFeedAd.this);
                    }
                    mHandler.postDelayed(mComplete, TTFullScreenVideoAd.VIDEO_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mComplete);
                }
            });
        }
    }

    public void setVideoAdListener(VideoAdListener listener) {
        mVideoAdListener = listener;
    }
}
