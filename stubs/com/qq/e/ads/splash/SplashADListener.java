/*
 * Stand-in for the youlianghui ad SDK's SplashADListener (that SDK is served by no registry): what a
 * splash ad tells of its load, show, click, countdown and end.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
