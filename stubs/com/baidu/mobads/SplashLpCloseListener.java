/*
 * Stand-in for the baiqingteng ad SDK's SplashLpCloseListener (that SDK is served by no registry):
 * what a splash ad tells of its load, show, click and end, and of the closing of a landing page.
 */
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
