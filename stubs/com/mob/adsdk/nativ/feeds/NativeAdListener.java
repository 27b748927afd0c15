/*
 * Stand-in for the mobtech ad SDK's NativeAdListener (that SDK is served by no registry): the answer
 * to a feed load, and the exposure and close of the loaded ads.
 */
package com.mob.adsdk.nativ.feeds;

import java.util.List;

public interface NativeAdListener {
    void onAdLoaded(List<MobNativeAd> ads);

    void onAdError(int code, String message);

    void onAdExposure();

    void onAdClosed();
}
