/*
 * Stand-in for the MGT (mintegral) ad SDK's InterstitialListener (that SDK is served by no
 * registry): what an interstitial tells of its load, show, click and close.
 */
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onLoadSuccess();

    void onLoadFail(String message);

    void onAdShow();

    void onShowFail(String message);

    void onAdClick();

    void onAdClose();
}
