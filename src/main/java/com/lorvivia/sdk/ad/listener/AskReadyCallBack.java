/*
 * Callback answering whether an ad slot has an ad ready to show.
 */
package com.lorvivia.sdk.ad.listener;

/**
 * 询问广告位是否有可展示的广告
 */
public interface AskReadyCallBack {
    void onReady(boolean isReady);
}
