/*
 * Stand-in for the mobtech ad SDK's feed loader (that SDK is served by no registry). loadAd answers
 * on the main looper with one feed ad made from the ad id; an empty id is refused through onAdError.
 */
package com.mob.adsdk.nativ.feeds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mob.adsdk.MobAdSdk;

import java.util.Collections;

public class NativeAdLoader {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdId;
    private final NativeAdListener mListener;

    /** The layout params would size a real SDK's own rendering; the stand-in's ads are self-rendered. */
    public NativeAdLoader(Activity activity, String adId, NativeAdListener listener, FrameLayout.LayoutParams params) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdId)) {
                mListener.onAdError(MobAdSdk.ERROR_NO_AD_ID, "ad id is empty");
            } else {
                mListener.onAdLoaded(Collections.singletonList(new MobNativeAd(mActivity, mAdId, mListener)));
            }
        });
    }
}
