/*
 * Advances the manager's shared tick count each time it runs and reposts itself until the layer
 * times out, then ends the layer from the manager's state.
 */
package internal.ad.strategy.callback;

import com.lorvivia.sdk.ad.StrategyManager;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.utils.AdCacheController;

import unnamed.AdLogger;

/**
 * 一层并行请求的定时器：每INTERVAL计一次；LAYER_TIMEOUT_COUNT次后本层超时，
 * 有加载成功的广告则展示缓存中权重最高的，否则请求下一层。
 */
public class StrategyTickRunnable implements Runnable {
    public static final int LAYER_TIMEOUT_COUNT = 5;
    public final StrategyManager mManager;

    public StrategyTickRunnable(StrategyManager manager) {
        this.mManager = manager;
    }

    @Override
    public void run() {
        StrategyManager manager = mManager;
        manager.mTimeCount++;
        // Counts 1 to 4 repost after INTERVAL; the fifth run is the timeout.
        if (manager.mTimeCount < LAYER_TIMEOUT_COUNT) {
            manager.mHandler.postDelayed(this, StrategyManager.INTERVAL);
            return;
        }
        AdLogger.log("本层请求超时");
        manager.stopRunnable();
        // The timer is stopped first; an ad already shown or being shown needs no further action.
        if (manager.isAdShowed || manager.doShowing) {
            return;
        }
        if (manager.mLoadSuccessList.size() > 0) {
            AdInfo cached = AdCacheController.getInstance().obtainAdInfoFromCache(manager.mAdPositionId);
            // Outside show mode or with an empty cache, the loaded ads just stay cached.
            if (manager.isShowModeAndNotShow() && cached != null) {
                manager.showAdFromCache(cached);
            }
        } else {
            manager.doSingleLayerStrategyMethod();
        }
    }
}
