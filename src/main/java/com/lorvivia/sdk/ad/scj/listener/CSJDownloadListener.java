package com.lorvivia.sdk.ad.scj.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.utils.StatisticUtils;

import unnamed.AdLogger;

/**
 *
 * <pre>
 *
 *     desc   : 穿山甲下载监听
 * </pre>
 */
public class CSJDownloadListener implements TTAppDownloadListener {

    /**
     * Each flag limits its statistic to one report per listener instance, even if the SDK repeats
     * the event.
     */
    public boolean isInstalledReported = false;
    public boolean isStartReported = false;
    public boolean isFinishReported = false;
    public AdInfo mAdInfo;
    public long mBeginDownloadTime;

    public CSJDownloadListener(AdInfo adInfo){
        mAdInfo = adInfo;
    }
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The first active state is the start of the download. It records the start time used by
        // the finish statistic.
        if(!isStartReported){
            AdLogger.log("开始下载");
            mBeginDownloadTime = System.currentTimeMillis();
            StatisticUtils.advertisingDownload(mAdInfo);
            isStartReported = true;
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        //下载完成回调
        if(!isFinishReported){
            AdLogger.log("下载完成");
            // mBeginDownloadTime is set only in onDownloadActive. If that never ran, 0 is passed
            // here.
            StatisticUtils.advertisingDownloadFinished(mAdInfo, appName, mBeginDownloadTime);
            isFinishReported = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onIdle() {
        // Idle means nothing is downloading yet, so nothing is reported.
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if(!isInstalledReported){
            AdLogger.log("安装完成");
            StatisticUtils.advertisingInstalled(mAdInfo,appName);
            isInstalledReported = true;
        }
    }
}
