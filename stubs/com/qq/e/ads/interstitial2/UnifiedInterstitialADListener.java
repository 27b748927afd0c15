/*
 * Stand-in for the youlianghui ad SDK's UnifiedInterstitialADListener (that SDK is served by no
 * registry): what an interstitial tells of its load, show, click and close.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
