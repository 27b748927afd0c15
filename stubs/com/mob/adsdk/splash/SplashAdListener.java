/*
 * Stand-in for the mobtech ad SDK's SplashAdListener (that SDK is served by no registry): what a
 * splash ad tells of its load, exposure, countdown and close.
 */
package com.mob.adsdk.splash;

public interface SplashAdListener {
    void onLoaded(SplashAd ad);

    void onError(int code, String message);

    void onAdExposure();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();
}
