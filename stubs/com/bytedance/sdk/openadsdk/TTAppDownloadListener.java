/*
 * Stand-in for the chuanshanjia ad SDK's TTAppDownloadListener (that SDK is served by no registry):
 * the download states of an app ad. The stand-in reports idle when the listener is set, and a feed
 * ad's creative click runs its (empty) download through active and finished.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
