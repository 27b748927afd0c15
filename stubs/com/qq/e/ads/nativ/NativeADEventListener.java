/*
 * Stand-in for the youlianghui ad SDK's NativeADEventListener (that SDK is served by no registry):
 * the show and clicks of a bound self-render ad.
 */
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
