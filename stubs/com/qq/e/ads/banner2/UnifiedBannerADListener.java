/*
 * Stand-in for the youlianghui ad SDK's UnifiedBannerADListener (that SDK is served by no registry):
 * what a banner tells of its load, show, click and close.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
