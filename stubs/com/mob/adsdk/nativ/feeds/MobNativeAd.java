/*
 * Stand-in for the mobtech ad SDK's feed ad (that SDK is served by no registry), made from the ad
 * id: an image ad whose picture is a plain PNG in the app's cache folder. The bound container
 * reports the exposure to the loader's listener once attached to a window; bound click views report
 * their clicks; a bound media view "plays" a video that completes after VIDEO_MILLIS.
 */
package com.mob.adsdk.nativ.feeds;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIns;

public class MobNativeAd {
    static final int VIDEO_MILLIS = 15000;
    static final int PATTERN_IMAGE = 1;

    public interface AdInteractionListener {
        void onAdClicked();
    }

    public interface MediaListener {
        void onVideoStart();

        void onVideoComplete();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdId;
    private final NativeAdListener mListener;
    private final List<String> mImgUrls = new ArrayList<>();

    MobNativeAd(Context context, String adId, NativeAdListener listener) {
        mAdId = adId;
        mListener = listener;
        String picture = AdStandIns.picture(context, "mob_" + adId, 640, 320);
        if (picture != null) {
            mImgUrls.add(picture);
        }
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public List<String> getImgUrls() {
        return mImgUrls;
    }

    public String getTitle() {
        return mAdId;
    }

    public String getDesc() {
        return "";
    }

    /** null: the picture serves as icon. */
    public String getIconUrl() {
        return null;
    }

    /** 0: the ad opens a page, it downloads no app. */
    public int getInteractionType() {
        return 0;
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        AdStandIns.setClicks(clickViews, v -> listener.onAdClicked());
        AdStandIns.whenAttached(container, mHandler, mListener::onAdExposure);
    }

    public void bindMediaView(ViewGroup mediaContainer, MediaListener listener) {
        AdStandIns.playVideo(mediaContainer, mHandler, listener::onVideoStart, listener::onVideoComplete, VIDEO_MILLIS);
    }

    /** The stand-in's video makes no sound, so it is mute either way. */
    public void setVideoMute(boolean mute) {
    }
}
