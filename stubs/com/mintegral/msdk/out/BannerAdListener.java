/*
 * Stand-in for the MGT (mintegral) ad SDK's BannerAdListener (that SDK is served by no registry):
 * what a banner tells of its load, impression, click and close.
 */
package com.mintegral.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String message);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void onCloseBanner();
}
