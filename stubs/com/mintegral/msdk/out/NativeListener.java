/*
 * Stand-in for the MGT (mintegral) ad SDK's NativeListener (that SDK is served by no registry):
 * what a native load tells of its result, impressions and clicks.
 */
package com.mintegral.msdk.out;

import java.util.List;

public class NativeListener {

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int templateType);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onLoggingImpression(int adSourceType);

        void onAdClick(Campaign campaign);
    }
}
