/*
 * Stand-in for the youlianghui ad SDK's NativeADMediaListener (that SDK is served by no registry):
 * the play of a self-render ad's video.
 */
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoCompleted();
}
