package internal.ad.strategy.callback;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.StrategyManager;
import com.lorvivia.sdk.ad.bd.utils.BdTechProxy;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;
import com.lorvivia.sdk.ad.entity.SerialStrategy;
import com.lorvivia.sdk.ad.mgt.utils.MGTProxy;
import com.lorvivia.sdk.ad.mobtech.utils.MobTechProxy;
import com.lorvivia.sdk.ad.scj.utils.CSJProxy;
import com.lorvivia.sdk.ad.utils.AdCacheController;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.utils.StrategyUtils;
import com.lorvivia.sdk.ad.ylh.utils.YLHProxy;
import com.lorvivia.sdk.config.Constants;

import java.util.ArrayList;

import unnamed.AdLogger;
import unnamed.StrategyRequester;

/**
 * 策略应答：记下广告类型与共用缓存的广告位，用策略中的app id初始化各联盟，再开始逐层请求
 */
public class StrategyRequestCallback implements StrategyRequester.Callback {
    public final StrategyManager mManager;
    public final boolean isPreLoad;
    public final long mRequestBeforeTime;

    public StrategyRequestCallback(StrategyManager manager, boolean isPreLoad, long requestBeforeTime) {
        this.mManager = manager;
        this.isPreLoad = isPreLoad;
        this.mRequestBeforeTime = requestBeforeTime;
    }

    @Override
    public void onSuccess(StrategyRequester.Strategy strategy) {
        StrategyManager manager = mManager;
        // Recorded before the preload check, so a preload stopped below still leaves the type set.
        manager.mAdInfo.mAdType = strategy.adType;
        // 预加载只为缓存：不可缓存的类型到此为止
        if (isPreLoad && StrategyUtils.isDisableCacheType(strategy.adType)) {
            return;
        }
        // Stored ahead of the cache lookup below.
        AdCacheController.getInstance().saveAdPositionIncludeMap(manager.mAdPositionId, strategy.includeList, strategy.realPositionId);
        // 共用缓存的广告位可能已有广告
        AdInfo cached = AdCacheController.getInstance().obtainAdInfoFromCache(manager.mAdPositionId);
        // A real request that is not already showing uses a cached ad at once. No union is
        // initialised and no layer is requested then.
        if (cached != null && !isPreLoad && !manager.doShowing) {
            manager.showAdFromCache(cached);
            return;
        }
        // Unions of every layer are initialised up front, not layer by layer. A layer with no
        // adList is skipped.
        for (SerialStrategy serialStrategy : strategy.strategyList) {
            if (serialStrategy.adList != null) {
                for (ParallelStrategy item : serialStrategy.adList) {
                    initUnion(item);
                }
            }
        }
        // mSerialStrategyList is the copy whose size 0 onAdError reads as no layer left. The
        // second copy keeps the full list.
        manager.mSerialStrategyList = new ArrayList<>(strategy.strategyList);
        manager.mOriSerialStrategyList = new ArrayList<>(strategy.strategyList);
        manager.mUnitRequestType = AdUtils.getUnitRequestType(strategy.strategyList);
        manager.doSingleLayerStrategyMethod();
    }

    @Override
    public void onFailure(int code, String message) {
        AdLogger.log("策略请求失败 " + code + " " + message);
        // On failure: the ready callback gets false, a failed unit request is reported from
        // mRequestBeforeTime, then onShowError.
        if (null != mManager.mAskReadyCallBack) {
            mManager.mAskReadyCallBack.onReady(false);
        }
        mManager.doReportUnitRequestDataPoint(mManager.mAdInfo, mRequestBeforeTime, 0);
        mManager.mAbsAdCallBack.onShowError(code, message);
    }

    /** 用策略下发的app id初始化联盟SDK */
    public static void initUnion(ParallelStrategy item) {
        // Entries without a union or app id are skipped. Unknown unions reach default and are
        // ignored.
        if (TextUtils.isEmpty(item.adUnion) || TextUtils.isEmpty(item.appId)) {
            return;
        }
        switch (item.adUnion) {
            case Constants.AD_SOURCE_FROM_CSJ:
                // Runs once per entry, so a union named in several entries is initialised several
                // times.
                CSJProxy.init(item.appId, false);
                break;
            case Constants.AD_SOURCE_FROM_YLH:
                YLHProxy.init(item.appId, false);
                break;
            case Constants.AD_SOURCE_FROM_MGT:
                MGTProxy.init(item.appId, false);
                break;
            case Constants.AD_SOURCE_FROM_MOB_TECH:
                MobTechProxy.init(item.appId, false);
                break;
            case Constants.AD_SOURCE_FROM_BAIDU:
                BdTechProxy.init(item.appId, false);
                break;
            default:
        }
    }
}
