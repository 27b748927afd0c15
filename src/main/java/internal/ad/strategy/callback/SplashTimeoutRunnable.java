/*
 * When run, closes a splash ad that has not been shown yet by sending onAdClose for the stored ad
 * to the given layer callback, so the same close handling runs as for a real close.
 */
package internal.ad.strategy.callback;

import com.lorvivia.sdk.ad.StrategyManager;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.MiddleLogicLayerCallBack;

import unnamed.AdLogger;

/**
 * 开屏开始展示后5秒仍未曝光，按关闭回调，业务方不再等待
 */
public class SplashTimeoutRunnable implements Runnable {
    public final StrategyManager mManager;
    public final AdInfo mAdInfo;
    public final MiddleLogicLayerCallBack mCallBack;

    public SplashTimeoutRunnable(StrategyManager manager, AdInfo adInfo, MiddleLogicLayerCallBack callBack) {
        this.mManager = manager;
        this.mAdInfo = adInfo;
        this.mCallBack = callBack;
    }

    @Override
    public void run() {
        // An ad already shown makes the run do nothing.
        if (!mManager.isAdShowed) {
            AdLogger.log("开屏展示超时");
            mCallBack.onAdClose(mAdInfo);
        }
    }
}
