/*
 * Runs one ad request for one ad position. go either serves a cached ad or asks the strategy
 * server; StrategyRequestCallback receives this instance together with the preload flag and
 * request time. doSingleLayerStrategyMethod then takes serial layers off mSerialStrategyList one
 * at a time and requests every parallel source in a layer at once. A main-thread Handler runs a
 * tick runnable while a layer is in flight and also posts splash timeouts. The public flags and
 * lists are shared with the callback helpers, which are given this instance, and they decide
 * whether results are shown or only cached.
 */
package com.lorvivia.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;
import com.lorvivia.sdk.ad.entity.SerialStrategy;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.AskReadyCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.listener.MiddleLogicLayerCallBack;
import com.lorvivia.sdk.ad.utils.AdCacheController;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.utils.StrategyUtils;
import com.lorvivia.sdk.config.AdParameter;
import com.lorvivia.sdk.utils.StatisticUtils;

import internal.ad.strategy.callback.StrategyRequestCallback;
import internal.ad.strategy.callback.MiddleLayerCallBackImpl;
import internal.ad.strategy.callback.StrategyTickRunnable;
import internal.ad.strategy.callback.SplashTimeoutRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AdErrorCode;
import unnamed.StrategyRequester;
import unnamed.AdLogger;
import unnamed.StrategyReporter;

/**
 * desc : 规则管理器
 */
public class StrategyManager {

    public static class LooperHandler extends Handler {
        public LooperHandler(Looper looper) {
            super(looper);
        }
    }

    public static final int SHOW_ERROR_RETRY_MAX_COUNT = 1;
    /**
     * Delay in milliseconds before the tick runnable fires after a layer starts.
     */
    public static final int INTERVAL = 1000;
    public AdInfo mAdInfo;
    public AbsAdCallBack mAbsAdCallBack;
    /**
     * The working queue of layers, consumed from the front; mOriSerialStrategyList keeps the full
     * list so the layer number and the cache refill checks can compare against it.
     */
    public List<SerialStrategy> mSerialStrategyList = new ArrayList<>();
    public List<SerialStrategy> mOriSerialStrategyList = new ArrayList<>();
    //记录广告加载成功的联盟
    public ArrayList<ParallelStrategy> mLoadSuccessList = new ArrayList<>();
    //记录广告加载失败的联盟
    public ArrayList<ParallelStrategy> mLoadFailedList = new ArrayList<>();

    public boolean isAdPositionUnitRequested = false; // 广告位上报
    public boolean isAdPositionFirstResourceRequested = false; // 广告位首个上报
    public boolean isAdShowed = false; // 是否已展示广告
    /**
     * Set from the preload flag in requestStrategyFromServer; when true, the splash close check is
     * skipped and isShowModeAndNotShow returns false.
     */
    public boolean isOnlyCacheAd = false; // 是否是只缓存广告
    public boolean doShowing = false;//是否正在暴光中
    public int mTimeCount;
    /**
     * Summed over the layers of one server request, and reset to zero when a new server request
     * starts.
     */
    public int mUnitRequestNum = 0; //广告联盟请求数
    public int mUnitRequestType = 0;

    /**
     * Bound to the main looper, so show calls, ticks and timeouts posted here run on the UI thread
     * whatever thread posts them.
     */
    public LooperHandler mHandler = new LooperHandler(Looper.getMainLooper());//主线程Handler
    public Runnable mRunnable = new StrategyTickRunnable(this);
    public String mAdPositionId;
    public int mShowRetryCount;
    public long mFirstTriggerStartRequestAdSourceTime;
    public long mFirstTriggerEndRequestAdSourceTime;
    public AskReadyCallBack mAskReadyCallBack;
    public boolean showAfterOnlyCacheOnce;

    /**
     * Not a singleton: each call builds a new manager, so no field is shared between separate
     * calls.
     */
    public static StrategyManager instance() {
        return new StrategyManager();
    }


    /**
     * A cached ad answers onReady(true) at once. Otherwise a preload starts, and the answer
     * arrives later, for example onReady(false) from doSingleLayerStrategyMethod once every layer
     * has been tried.
     */
    public void askIsReady(Activity activity, String adPositionId, AskReadyCallBack callBack) {
        this.mAskReadyCallBack = callBack;
        AdInfo adInfo = AdCacheController.getInstance().obtainAdInfoFromCache(adPositionId);
        if (null != adInfo) {
            //业务方的isReady回调
            if (null != mAskReadyCallBack) {
                mAskReadyCallBack.onReady(true);
            }
        } else {
            AdParameter adParameter = new AdParameter.Builder(activity, adPositionId).build();
            AdInfo mAdInfo = new AdInfo();
            mAdInfo.mAdParameter = adParameter;
            go(true, mAdInfo, AdUtils.buildAbsAdCallBack());
        }

    }

    /**
     * 主要实现了广告缓存和策略缓存
     */
    public void go(boolean isPreLoad, AdInfo mAdInfo, AbsAdCallBack mAbsAdCallBack) {
        this.mAdInfo = mAdInfo;
        this.mAbsAdCallBack = mAbsAdCallBack;
        mAdPositionId = mAdInfo.mAdParameter.getAdPositionId();

        AdInfo adInfo = AdCacheController.getInstance().obtainAdInfoFromCache(mAdPositionId);
        // A preload stops when a cached ad exists, because there is nothing to fetch. A normal
        // load with a cached ad shows that ad unless this manager is already showing one. Every
        // other case falls through to the server request.
        if (isPreLoad) {
            //预加载，若缓存可用，直接返回
            if (null != adInfo) {
                return;
            }
        } else {
            if (null != adInfo && !doShowing) {
                AdLogger.log("缓存展示====>>>>>");
                showAdFromCache(adInfo);
                return;
            }
        }
        requestStrategyFromServer(isPreLoad);
    }


    /**
     * 显示缓存
     */
    public final void showAdFromCache(AdInfo adInfo) {
        // The cached ad takes the current request's parameter, because the cached object came from
        // an earlier request with its own activity and container.
        adInfo.mAdParameter = mAdInfo.mAdParameter;
        //开始时间
        long adShowBeginTime = System.currentTimeMillis();
        MiddleLogicLayerCallBack mMiddleLogicLayerCallBack =
                buildMiddleLogicLayerCallBack(adInfo, adShowBeginTime, mAbsAdCallBack);
        toShow(adInfo, mMiddleLogicLayerCallBack);
    }


    /**
     * 显示广告
     *
     * @param adInfo                       广告
     * @param mMiddleLogicLayerCallBack    中间逻辑层回调
     */
    public final void toShow(AdInfo adInfo, MiddleLogicLayerCallBack mMiddleLogicLayerCallBack) {
        // Set before the isAdShowed check, so go and the splash close check treat an ad as in
        // progress even when the isAdShowed guard blocks the show.
        doShowing = true;
        AdLogger.log("显示 ==>> 停止定时器  联盟名称 :" + adInfo.mParallelStrategy.adUnion + "权重 : " + adInfo.mParallelStrategy.weight);
        if (!isAdShowed) {
            // AdUtils.showAd runs directly when the caller is already on the main thread;
            // otherwise it is posted to the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                AdUtils.showAd(adInfo, mMiddleLogicLayerCallBack);
            } else {
                mHandler.post(()-> AdUtils.showAd(adInfo, mMiddleLogicLayerCallBack));
            }
            // Splash ads also get a SplashTimeoutRunnable, posted with a 5000 ms delay.
            if (TextUtils.equals(adInfo.mAdType, AdType.SPLASH.adType)) {
                mHandler.postDelayed(new SplashTimeoutRunnable(this, adInfo, mMiddleLogicLayerCallBack), 5000);
            }

        }
    }

    //是否为展示模式且尚未展示
    public final boolean isShowModeAndNotShow() {
        // True only for a non-preload request that has neither shown an ad nor started showing
        // one; a preload gives false whatever the other flags hold.
        return !isOnlyCacheAd && !isAdShowed && !doShowing;
    }


    //从服务器请求策略
    public final void requestStrategyFromServer(boolean isPreLoad) {
        //重置变量
        isAdPositionUnitRequested = false;
        isAdPositionFirstResourceRequested = false;
        mUnitRequestNum = 0;

        // A preload marks the whole request as cache-only. If that ad type disables caching, the
        // method returns here, before any statistic or network call.
        isOnlyCacheAd = isPreLoad;
        if (isOnlyCacheAd && StrategyUtils.isDisableCacheType(mAdInfo.mAdType)) {
            return;
        }
        // The same timestamp feeds the begin statistic and the callback, so request timing is
        // measured from this point.
        long requestBeforeTime = System.currentTimeMillis();
        StatisticUtils.singleStatisticBegin(mAdInfo, requestBeforeTime);
        StrategyRequester.requestStrategy(mAdInfo.mAdParameter.getAdPositionId(),
                new StrategyRequestCallback(this, isPreLoad, requestBeforeTime));
    }

    /**
     * Zeroes the tick counter and removes any pending tick. It is called before each new layer
     * posts its timer, so only the newest tick stays queued.
     */
    public final void stopRunnable() {
        try {
            AdLogger.log("停止定时器");
            mTimeCount = 0;
            mHandler.removeCallbacks(mRunnable);
        } catch (Exception e) {

        }
    }

    public final void doReportUnitRequestDataPoint(AdInfo mAdInfo, long requestBeforeTime, int responseType) {
        // Reports the position-level request at most once per server request; the flag is reset in
        // requestStrategyFromServer.
        if (!isAdPositionUnitRequested) {
            isAdPositionUnitRequested = true;
            StatisticUtils.advertisingPositionRequest(mAdInfo, mUnitRequestNum,
                    mUnitRequestType, requestBeforeTime, responseType);
        }
    }

    private MiddleLogicLayerCallBack buildMiddleLogicLayerCallBack(
            final AdInfo adInfo, final long adShowBeginTime, final AbsAdCallBack absAdCallBack) {

        // Each request or show gets a MiddleLayerCallBackImpl that holds this manager, so it can
        // read and update the shared flags and lists.
        return new MiddleLayerCallBackImpl(this, absAdCallBack, adShowBeginTime, adInfo, absAdCallBack);

    }


    public final void doSingleLayerStrategyMethod() {
        // For a non-preload splash request, a 4500 ms check is posted every time a layer starts.
        // If nothing has started showing, the activity is not finishing and a view container is
        // set, onAdClose is delivered.
        if (!isOnlyCacheAd) {
            //需求要求4.5秒未成功，就关闭广告
            if (TextUtils.equals(AdType.SPLASH.adType, mAdInfo.mAdType)) {
                LooperHandler mCallBackHandler = new LooperHandler(Looper.getMainLooper());
                mCallBackHandler.postDelayed(() -> {
                    //广告未开始播放则关闭。
                    if (!doShowing) {
                        if (mAdInfo.mAdParameter.getActivity() != null) {
                            if (mAdInfo.mAdParameter.getActivity().isFinishing()) {
                                return;
                            }
                            if (mAdInfo.mAdParameter.getViewContainer() != null) {
                                AdLogger.log("delay 4500" + doShowing);
                                mAbsAdCallBack.onAdClose(mAdInfo);
                            }
                        }
                    }
                }, 4500);
            }
        }

        // An empty queue means every layer has been tried. The ask callback gets false, and a
        // timeout error is raised only when every source of the last layer failed. For example, 3
        // sources with 3 failures raise the error, while 3 sources with 2 failures stay silent.
        if (mSerialStrategyList.size() == 0) {
            AdLogger.log("所有的串并行策略已经请求完毕 =>>>>>>");
            //业务方的isReady回调
            if (null != mAskReadyCallBack) {
                mAskReadyCallBack.onReady(false);
            }
            //请求失败
            if (mAdInfo.mParallelList != null) {
                //所有联盟均请求失败
                if (mLoadFailedList.size() == mAdInfo.mParallelList.size()) {
                    mAbsAdCallBack.onShowError(AdErrorCode.AD_REQUEST_TIME_OUT.code,
                            AdErrorCode.AD_REQUEST_TIME_OUT.message);
                }
            }
            stopRunnable();
            return;
        }

        // 1.先拿到第一层串行列表
        AdLogger.log("开始第" + (mOriSerialStrategyList.size() - (mSerialStrategyList.size() - 1)) + "层请求");
        // Removing the front layer here lets a recursive call continue with the next layer.
        SerialStrategy mTempSerialStrategy = mSerialStrategyList.remove(0);

        if (!TextUtils.isEmpty(mTempSerialStrategy.requestOrder)) {
            mAdInfo.statisticBaseProperties.setPriorityS(mTempSerialStrategy.requestOrder);
        }

        // 2. 拿到并行策略列表
        ArrayList<ParallelStrategy> parallelList = mTempSerialStrategy.adList;
        // 修正并行策略的频次，列表为空则执行下一轮
        AdUtils.fixFrequencyWithParallelStrategy(parallelList);
        // A layer that is empty after the frequency fix is skipped by recursing straight into the
        // next layer.
        if (parallelList == null || parallelList.size() == 0) {
            stopRunnable();
            doSingleLayerStrategyMethod();
            return;
        }

        //预防重复
        mLoadFailedList.clear();
        // The success and failure lists hold one layer's results, so clearing them keeps the
        // all-failed checks comparing only this layer's sources.
        mLoadSuccessList.clear();
        //对本层并行列表排序
        Collections.sort(parallelList);

        //请求的时候开启定时器
        stopRunnable();
        AdLogger.log("开启定时器 >>>>>>>>>");
        // The tick is posted before any source is requested, so its delay starts counting from
        // this point.
        mHandler.postDelayed(mRunnable, INTERVAL);

        // 3. 构造并行策略AdInfo对象
        mUnitRequestNum += parallelList.size();
        // Each source gets its own AdInfo that shares the request's parameter, type and statistic
        // properties and refers to the whole layer list, so callbacks can compare failure counts
        // with the layer size.
        for (ParallelStrategy item : parallelList) {
            //开始时间
            long requestBeforeTime = System.currentTimeMillis();
            AdInfo mAdInfo = new AdInfo();
            mAdInfo.mParallelList = parallelList;
            mAdInfo.mAdParameter = this.mAdInfo.mAdParameter;
            mAdInfo.mParallelStrategy = item;
            mAdInfo.statisticBaseProperties = this.mAdInfo.statisticBaseProperties;
            mAdInfo.mAdType = this.mAdInfo.mAdType;
            //是否为询问模式
            mAdInfo.isAskMode = (null != mAskReadyCallBack);
            // The request's own AdInfo also points at the current layer, which the exhaustion
            // check at the top of this method reads.
            this.mAdInfo.mParallelList = parallelList;
            StrategyReporter.reportParallelStrategy(item);
            MiddleLogicLayerCallBack mMiddleLogicLayerCallBack =
                    buildMiddleLogicLayerCallBack(mAdInfo, requestBeforeTime, mAbsAdCallBack);

            IAdRequestManager mIAdRequestManager = AdUtils.pickAdRequestManager(item);
            // A source with no matching request manager is reported through its own callback's
            // onAdError and then skipped.
            if (null == mIAdRequestManager) {
                mMiddleLogicLayerCallBack.onAdError(mAdInfo, AdErrorCode.NO_UNION_ERROR.code,AdErrorCode.NO_UNION_ERROR.message);
                continue;
            }
            mIAdRequestManager.requestAd(mAdInfo, mMiddleLogicLayerCallBack);
        }
    }

    /**
     * 在广告显示后或者关闭后 根据最后广告缓存来 是否请求新策略
     */
    public final void cacheAfterShowOrClose(AdInfo adInfo) {
        AdLogger.log("广告曝光 -->>>联盟名称 :" + adInfo.mParallelStrategy.adUnion + "权重 : " + adInfo.mParallelStrategy.weight);
        // Ad types with caching disabled never trigger a refill.
        if (StrategyUtils.isDisableCacheType(adInfo.mAdType)) {
            return;
        }
        // Runs at most once per manager after an ad has shown. If the cache for this position is
        // empty, a cache-only server request starts when there were no layers, when the layer had
        // one source, or when all other sources failed. For example, a layer of 4 with 3 failures
        // refills, while a layer of 4 with 2 failures does not.
        if (isAdShowed && !showAfterOnlyCacheOnce) {
            AdInfo nextAdItem = AdCacheController.getInstance().obtainAdInfoFromCache(mAdPositionId);
            if (null == nextAdItem) {
                AdLogger.log("显示曝光成功 -->>> 缓存中已经没有缓存了！!!" + "  单缓存模式请求----->>>>>> go!");
                if (mOriSerialStrategyList.size() == 0 || adInfo.mParallelList.size() == 1 || mLoadFailedList.size() == adInfo.mParallelList.size() - 1) {
                    requestStrategyFromServer(true);
                }
            }
            // 仅执行一次
            showAfterOnlyCacheOnce = true;
        }
    }

    /**
     * 处理 告警错误后展示策略缓存
     */
    public final void showSuccessAfterAdErrorDealWithCache(AdInfo mAdInfo) {
        // After an ad has shown with an empty cache, the next layer starts only when the layer had
        // more than one source and all but one failed. For example, 3 sources with 2 failures
        // continue if a layer remains, while a single-source layer is left alone.
        if (isAdShowed) {
            if (AdCacheController.getInstance().obtainAdInfoFromCache(mAdPositionId) == null) {
                //当只有一级缓存的时候 就不需要进去了
                if (mAdInfo.mParallelList.size() > 1) {
                    if (mLoadFailedList.size() == mAdInfo.mParallelList.size() - 1) {
                        if (mSerialStrategyList.size() > 0) {
                            doSingleLayerStrategyMethod();
                        }
                    }
                }
            }
        }
    }


    /**
     * 剔除失败的广告源后，若缓存中首个广告的权重与剩余最高权重相同则展示缓存
     */
    public final void eliminateFailedSourcesShowHighestWeightAdFromCache(AdInfo mAdInfo) {
        // Compares the first cached ad with the best remaining source of the current layer. Failed
        // sources are dropped by adId and the rest are sorted by ParallelStrategy's natural order.
        // The cached ad is shown only when its weight equals the weight of the first source after
        // sorting.
        try {
            //获取所有的缓存
            ArrayList<AdInfo> cacheList = AdCacheController.getInstance().obtainAllCache(mAdPositionId);
            if (cacheList != null && cacheList.size() > 0) {
                AdInfo firstData = cacheList.get(0);
                ArrayList<ParallelStrategy> mSortRequestAdSourceList = new ArrayList<>();
                // Works on a copy, so removing failed entries leaves untouched the layer list
                // shared with the per-source AdInfo objects.
                mSortRequestAdSourceList.addAll(mAdInfo.mParallelList);
                //把失败的联盟去除 失败数据就不计算了
                synchronized (mSortRequestAdSourceList.iterator()) {
                    Iterator<ParallelStrategy> iterator = mSortRequestAdSourceList.iterator();
                    while (iterator.hasNext()) {
                        ParallelStrategy item = iterator.next();
                        for (ParallelStrategy failItem : mLoadFailedList) {
                            if (TextUtils.equals(failItem.adId, item.adId)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                if (mSortRequestAdSourceList.size() > 0) {
                    Collections.sort(mSortRequestAdSourceList);
                    int remainingHighestWeight = mSortRequestAdSourceList.get(0).weight;
                    if (firstData.mParallelStrategy.weight == remainingHighestWeight) {
                        AdLogger.log("剔除失败的广告源，显示缓存中权重最高的广告 即将展示------->>联盟名称 :"
                                + mAdInfo.mParallelStrategy.adUnion + "权重 : " + mAdInfo.mParallelStrategy.weight);
                        showAdFromCache(firstData);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


}
