/*
 * Stand-in for the chuanshanjia ad SDK's full-screen video ad (that SDK is served by no registry).
 * Showing puts a real full-screen view over the activity's content, in the slot's orientation; the
 * "video" completes after VIDEO_MILLIS; a click on it is a bar click; its "x" closes it, skipping
 * the video when it is not complete yet.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIns;

public class TTFullScreenVideoAd {
    /**
     * A fixed run time; the real ad plays as long as its downloaded video.
     */
    static final long VIDEO_MILLIS = 15000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Player mPlayer;

    TTFullScreenVideoAd(AdSlot slot) {
        mPlayer = new Player(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mPlayer.mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        mPlayer.play(activity);
    }

    /** The full-screen player both video ads of this SDK show in; it tells its listener what happens. */
    static class Player {
        FullScreenVideoAdInteractionListener mListener;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final AdSlot mSlot;
        private FrameLayout mScreen;
        private boolean mComplete;

        Player(AdSlot slot) {
            mSlot = slot;
        }

        /**
         * The real SDK shows the video in its own activity; this stub lays a view over the given
         * activity's content and sets that activity's orientation, which close does not set back.
         */
        void play(Activity activity) {
            activity.setRequestedOrientation(mSlot.mOrientation == TTAdConstant.HORIZONTAL
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mScreen = new FrameLayout(activity);
            mScreen.setBackgroundColor(Color.BLACK);
            TextView label = new TextView(activity);
            label.setTextColor(Color.WHITE);
            label.setText(mSlot.mCodeId);
            mScreen.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = new TextView(activity);
            close.setTextColor(Color.WHITE);
            close.setText("\u00d7");
            close.setOnClickListener(v -> close());
            mScreen.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            mScreen.setOnClickListener(v -> onClick());
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mScreen,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onShow();
            mHandler.postDelayed(() -> {
                mComplete = true;
                onComplete();
            }, VIDEO_MILLIS);
        }

        void close() {
            mHandler.removeCallbacksAndMessages(null);
            AdStandIns.detach(mScreen);
            mScreen = null;
            onClose(mComplete);
        }

        void onShow() {
            if (mListener != null) {
                mListener.onAdShow();
            }
        }

        void onClick() {
            if (mListener != null) {
                mListener.onAdVideoBarClick();
            }
        }

        void onComplete() {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        }

        void onClose(boolean complete) {
            if (mListener != null) {
                if (!complete) {
                    mListener.onSkippedVideo();
                }
                mListener.onAdClose();
            }
        }
    }
}
