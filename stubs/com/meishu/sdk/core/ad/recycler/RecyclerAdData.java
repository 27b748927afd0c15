/*
 * Stand-in for the meishu ad SDK's feed ad (that SDK is served by no registry), made from the
 * position id and the ad's index: the index picks one image, three images or a video, and every
 * second ad is an app download; pictures are plain PNGs in the app's cache folder. The bound
 * container reports the exposure to the loader's listener once attached to a window, bound click
 * views their clicks; a bound media view "plays" a video that completes after VIDEO_MILLIS; destroy
 * unbinds all.
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIns;

public class RecyclerAdData {
    public static final int PATTERN_IMAGE = 1;
    public static final int PATTERN_VIDEO = 2;
    public static final int INTERACTION_BROWSER = 0;
    public static final int INTERACTION_DOWNLOAD = 1;
    static final int VIDEO_MILLIS = 15000;

    public interface InteractionListener {
        void onAdClicked();
    }

    public interface MediaListener {
        void onVideoStart();

        void onVideoComplete();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mTitle;
    private final int mPattern;
    private final int mInteractionType;
    private final List<String> mImgUrls = new ArrayList<>();
    private final String mIconUrl;
    private RecyclerAdListener mListener;
    private List<View> mClickViews;
    private final List<View> mVideos = new ArrayList<>();

    RecyclerAdData(Context context, String posId, int index, RecyclerAdListener listener) {
        mListener = listener;
        mTitle = posId + " #" + (index + 1);
        mPattern = index % 3 == 2 ? PATTERN_VIDEO : PATTERN_IMAGE;
        mInteractionType = index % 2 == 1 ? INTERACTION_DOWNLOAD : INTERACTION_BROWSER;
        for (int i = 0; i < (index % 3 == 1 ? 3 : 1); i++) {
            mImgUrls.add(AdStandIns.picture(context, "ms_" + posId + "_" + index + "_" + i, 640, 320));
        }
        mIconUrl = AdStandIns.picture(context, "ms_" + posId + "_icon", 72, 72);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return "";
    }

    public List<String> getImgUrls() {
        return mImgUrls;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getAdPatternType() {
        return mPattern;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, InteractionListener listener) {
        mClickViews = clickViews;
        AdStandIns.setClicks(clickViews, v -> listener.onAdClicked());
        AdStandIns.whenAttached(container, mHandler, () -> {
            if (mListener != null) {
                mListener.onAdExposure();
            }
        });
    }

    public void bindMediaView(ViewGroup mediaContainer, MediaListener listener) {
        mVideos.add(AdStandIns.playVideo(mediaContainer, mHandler, listener::onVideoStart, listener::onVideoComplete,
                VIDEO_MILLIS));
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        AdStandIns.setClicks(mClickViews, null);
        mClickViews = null;
        for (View video : mVideos) {
            AdStandIns.detach(video);
        }
        mVideos.clear();
        mListener = null;
    }
}
