/*
 * Stand-in for the youlianghui ad SDK's self-render ad data (that SDK is served by no registry), made
 * from the position id and the ad's index: the index picks the pattern (big image, small image,
 * three images, video) and every second ad is an app ad; pictures are plain PNGs in the app's cache
 * folder. Bound views report the show once attached to a window and their clicks; a bound video
 * starts when its view is attached and completes after VIDEO_MILLIS; destroy unbinds all.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIns;

public class NativeUnifiedADData {
    static final int VIDEO_MILLIS = 15000;
    static final int[] PATTERNS = {1, 4, 3, 2};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mTitle;
    private final int mPattern;
    private final int mPictureWidth;
    private final int mPictureHeight;
    private final List<String> mImgList = new ArrayList<>();
    private final String mIconUrl;
    private final boolean mAppAd;
    private List<View> mClickViews;
    private NativeADEventListener mEventListener;
    private View mVideo;

    NativeUnifiedADData(Context context, String posId, int index) {
        mTitle = posId + " #" + (index + 1);
        mPattern = PATTERNS[index % PATTERNS.length];
        mAppAd = index % 2 == 1;
        mPictureWidth = mPattern == 1 || mPattern == 2 ? 1280 : 228;
        mPictureHeight = mPattern == 1 || mPattern == 2 ? 720 : 150;
        for (int i = 0; i < (mPattern == 3 ? 3 : 1); i++) {
            mImgList.add(AdStandIns.picture(context, "ylh_" + posId + "_" + index + "_" + i, mPictureWidth,
                    mPictureHeight));
        }
        mIconUrl = AdStandIns.picture(context, "ylh_" + posId + "_icon", 72, 72);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return "pattern " + mPattern;
    }

    public String getImgUrl() {
        return mImgList.get(0);
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getAdPatternType() {
        return mPattern;
    }

    public int getPictureWidth() {
        return mPictureWidth;
    }

    public int getPictureHeight() {
        return mPictureHeight;
    }

    public boolean isAppAd() {
        return mAppAd;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews) {
        mClickViews = clickViews;
        AdStandIns.setClicks(clickViews, v -> {
            if (mEventListener != null) {
                mEventListener.onADClicked();
            }
        });
        AdStandIns.whenAttached(container, mHandler, () -> {
            if (mEventListener != null) {
                mEventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        mEventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        mHandler.post(() -> listener.onVideoLoaded(VIDEO_MILLIS));
        mVideo = AdStandIns.playVideo(mediaView, mHandler, listener::onVideoStart, listener::onVideoCompleted,
                VIDEO_MILLIS);
    }

    /** The stand-in's video never pauses, so there is nothing to resume. */
    public void resume() {
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        AdStandIns.setClicks(mClickViews, null);
        mClickViews = null;
        AdStandIns.detach(mVideo);
        mVideo = null;
        mEventListener = null;
    }
}
