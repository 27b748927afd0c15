/*
 * Stand-in for the MGT (mintegral) ad SDK's MTGMediaView (that SDK is served by no registry): a real
 * FrameLayout that "plays" the set campaign. Attached to a window its video starts and completes
 * after VIDEO_MILLIS; a click is reported with the campaign; destory lets go of campaign, content
 * and listener.
 */
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;

public class MTGMediaView extends FrameLayout {
    static final long VIDEO_MILLIS = 15000;

    public interface OnMediaViewListener {
        void onVideoStart();

        void onVideoComplete();

        void onVideoAdClicked(Campaign campaign);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Campaign mCampaign;
    private OnMediaViewListener mListener;

    public MTGMediaView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (mListener != null && mCampaign != null) {
                mListener.onVideoAdClicked(mCampaign);
            }
        });
    }

    /** The stand-in's player draws no controls and makes no sound, so these are taken as given. */
    public void setProgressVisibility(boolean visible) {
    }

    public void setSoundIndicatorVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setNativeAd(Campaign campaign) {
        mCampaign = campaign;
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setText(campaign.getAppName());
        addView(title);
        if (isAttachedToWindow()) {
            play();
        }
    }

    public void setOnMediaViewListener(OnMediaViewListener listener) {
        mListener = listener;
    }

    public void destory() {
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
        mCampaign = null;
        mListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void play() {
        if (mCampaign == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.onVideoStart();
        }
        mHandler.postDelayed(() -> {
            if (mListener != null) {
                mListener.onVideoComplete();
            }
        }, VIDEO_MILLIS);
    }
}
