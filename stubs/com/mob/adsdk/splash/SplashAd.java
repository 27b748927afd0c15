/*
 * Stand-in for the mobtech ad SDK's loaded splash ad (that SDK is served by no registry): a click on
 * its view is told to the interaction listener.
 */
package com.mob.adsdk.splash;

public class SplashAd {

    public interface InteractionListener {
        void onAdClick();
    }

    InteractionListener mInteractionListener;

    SplashAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        mInteractionListener = listener;
    }
}
