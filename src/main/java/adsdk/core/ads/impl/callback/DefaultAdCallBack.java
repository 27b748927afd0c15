/*
 * Ends the event path for requests that no caller listens to: only load success and show error are
 * overridden, and each writes one log line; other events are not overridden here.
 */
package adsdk.core.ads.impl.callback;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdLogger;

/**
 * 预加载与询问时没有业务回调，用这个只记日志的回调
 */
public class DefaultAdCallBack extends AbsAdCallBack {

    @Override
    public void onAdLoadSuccess(AdInfo adInfo) {
        AdLogger.log("预加载成功 " + adInfo.mParallelStrategy.adUnion + " " + adInfo.mParallelStrategy.adId);
    }

    @Override
    public void onShowError(int errorCode, String errorMsg) {
        AdLogger.log("预加载失败 " + errorCode + " " + errorMsg);
    }
}
