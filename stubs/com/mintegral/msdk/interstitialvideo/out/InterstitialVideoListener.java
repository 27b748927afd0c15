/*
 * Stand-in for the MGT (mintegral) ad SDK's InterstitialVideoListener (that SDK is served by no
 * registry): what an interstitial video tells of its load, show, click, end and close.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess();

    void onLoadFail(String message);

    void onAdShow();

    void onShowFail(String message);

    void onAdClick();

    void onVideoComplete();

    void onAdClose();
}
