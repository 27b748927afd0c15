/*
 * Passes each load and show event of one ad source to the business callback after updating the
 * strategy manager's shared state. Load results from the current layer fill the success and
 * failure lists that decide between stopping the timer, showing from cache and requesting the next
 * layer; onReadyToShow turns later errors into show retries, and show events set isAdShowed, which
 * those paths check.
 */
package internal.ad.strategy.callback;

import android.text.TextUtils;

import com.lorvivia.sdk.ad.StrategyManager;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.MiddleLogicLayerCallBack;
import com.lorvivia.sdk.ad.utils.AdCacheController;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.TemplateView;

import java.util.List;

/**
 * 中间逻辑层：一个广告源的加载结果与展示事件先到这里，由StrategyManager决定缓存、展示或下一层，
 * 再回调业务方。加载成功的广告都进缓存；本层权重最高的可用广告加载成功即展示。
 */
public class MiddleLayerCallBackImpl extends MiddleLogicLayerCallBack {
    public final StrategyManager mManager;
    public final AbsAdCallBack mAbsAdCallBack;// 业务方回调
    public final long mBeginTime;// 请求或展示开始的时间
    public boolean isShowing;// 已开始展示：之后的错误是展示错误

    /**
     * @param absAdCallBack 业务方回调
     * @param adInfo        广告源（加载时）或缓存的广告（展示时）；事件各自带着AdInfo
     * @param callBack      同一个业务方回调（StrategyManager两处都传同一个）
     */
    public MiddleLayerCallBackImpl(StrategyManager manager, AbsAdCallBack absAdCallBack, long beginTime,
                                   AdInfo adInfo, AbsAdCallBack callBack) {
        this.mManager = manager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mBeginTime = beginTime;
    }

    /** 不是当前层（已超时换层）的结果 */
    private boolean isEarlierLayer(AdInfo adInfo) {
        // Compares list references, not contents: a result whose parallel list is no longer the
        // manager's current one came from a layer already left behind.
        return adInfo.mParallelList != mManager.mAdInfo.mParallelList;
    }

    @Override
    public void onAdLoadSuccess(AdInfo adInfo) {
        // Cached before the layer check, so even a late result from an earlier layer stays
        // available for later showing.
        AdCacheController.getInstance().saveAdInfoIntoCache(mManager.mAdPositionId, adInfo);
        if (isEarlierLayer(adInfo)) {
            return;
        }
        mManager.mLoadSuccessList.add(adInfo.mParallelStrategy);
        mManager.doReportUnitRequestDataPoint(mManager.mAdInfo, mBeginTime, 1);
        mAbsAdCallBack.onAdLoadSuccess(adInfo);
        // Answered once, by the first success, then cleared so later successes skip it.
        if (null != mManager.mAskReadyCallBack) {
            mManager.mAskReadyCallBack.onReady(true);
            mManager.mAskReadyCallBack = null;
        }
        if (mManager.isShowModeAndNotShow()) {
            mManager.eliminateFailedSourcesShowHighestWeightAdFromCache(adInfo);
        } else if (mManager.mLoadSuccessList.size() + mManager.mLoadFailedList.size() == adInfo.mParallelList.size()) {
            mManager.stopRunnable();
        }
    }

    @Override
    public void onAdError(AdInfo adInfo, int errorCode, String errorMsg) {
        if (isShowing) {
            mAbsAdCallBack.onAdError(adInfo, errorCode, errorMsg);
            // 展示失败后用缓存中的下一个广告重试
            AdInfo next = AdCacheController.getInstance().obtainAdInfoFromCache(mManager.mAdPositionId);
            // The retry count lives on the manager, so the cap holds across all retries of this
            // request, and no retry happens once an ad has shown.
            if (!mManager.isAdShowed && next != null && mManager.mShowRetryCount < StrategyManager.SHOW_ERROR_RETRY_MAX_COUNT) {
                mManager.mShowRetryCount++;
                mManager.showAdFromCache(next);
            }
            return;
        }
        if (isEarlierLayer(adInfo)) {
            return;
        }
        mManager.mLoadFailedList.add(adInfo.mParallelStrategy);
        // After an ad has shown, a failing source goes to the manager's cache handling instead of
        // moving layers.
        if (mManager.isAdShowed) {
            mManager.showSuccessAfterAdErrorDealWithCache(adInfo);
        } else if (mManager.mLoadFailedList.size() == adInfo.mParallelList.size()) {
            // 本层全部失败，请求下一层
            mManager.stopRunnable();
            // The failure report, with 0, is sent only when the serial strategy list is empty.
            if (mManager.mSerialStrategyList.size() == 0) {
                mManager.doReportUnitRequestDataPoint(mManager.mAdInfo, mBeginTime, 0);
            }
            mManager.doSingleLayerStrategyMethod();
        } else if (mManager.isShowModeAndNotShow()) {
            mManager.eliminateFailedSourcesShowHighestWeightAdFromCache(adInfo);
        }
    }

    @Override
    public void onReadyToShow(AdInfo adInfo) {
        // Set first so an error during showing takes the retry path; the timer stops so a layer
        // timeout cannot switch layers mid-show.
        isShowing = true;
        mManager.stopRunnable();
        mAbsAdCallBack.onReadyToShow(adInfo);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        mManager.isAdShowed = true;
        // 自渲染在交付数据时计频次
        if (!TextUtils.equals(adInfo.mAdType, AdType.SELF_RENDER.adType)) {
            AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
        }
        mAbsAdCallBack.onAdShow(adInfo);
        mManager.cacheAfterShowOrClose(adInfo);
    }

    @Override
    public void callBackRenderList(AdInfo adInfo, List<SelfRenderBean> renderList) {
        // Delivering self-render data counts as shown, and the cache is refreshed as after
        // onAdShow.
        mManager.isAdShowed = true;
        mAbsAdCallBack.callBackRenderList(adInfo, renderList);
        mManager.cacheAfterShowOrClose(adInfo);
    }

    @Override
    public void callBackNativeTemplateView(AdInfo adInfo, TemplateView templateView) {
        mAbsAdCallBack.callBackNativeTemplateView(adInfo, templateView);
    }

    @Override
    public void onAdClose(AdInfo adInfo) {
        mAbsAdCallBack.onAdClose(adInfo);
        mManager.cacheAfterShowOrClose(adInfo);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        mAbsAdCallBack.onAdClicked(adInfo);
    }

    @Override
    public void onShowError(int errorCode, String errorMsg) {
        // Carries no ad info and, unlike a show-time onAdError, starts no retry.
        mAbsAdCallBack.onShowError(errorCode, errorMsg);
    }

    @Override
    public void onAdVideoComplete(AdInfo adInfo) {
        mAbsAdCallBack.onAdVideoComplete(adInfo);
    }

    @Override
    public void onVideoRewardEvent(AdInfo adInfo) {
        mAbsAdCallBack.onVideoRewardEvent(adInfo);
    }

    @Override
    public void onAdSkippedVideo(AdInfo adInfo) {
        mAbsAdCallBack.onAdSkippedVideo(adInfo);
    }
}
