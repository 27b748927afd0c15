/*
 * Base class for the chuanshanjia load listeners: it holds the request manager, the business
 * callback and the AdInfo, and gives subclasses two success routes. Template ads go through
 * renderFirst, which stores the first ad and its listener in AdInfo and starts rendering, so the
 * render listener decides when the load succeeds. Ads that are ready on arrival go through
 * loadSuccess. Empty results and network errors both end in onAdError on the same callback.
 */
package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.listener.CSJBannerListener;
import com.lorvivia.sdk.ad.scj.listener.CSJDownloadListener;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * 穿山甲各类广告加载的公共部分：加载失败回调错误，到达的广告与其事件监听存入AdInfo
 */
public class CSJAdLoadListener {
    public final CSJRequestManager mRequestManager;
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;

    public CSJAdLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        this.mRequestManager = requestManager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
    }

    /**
     * Public, so that it matches the onError(int, String) of the SDK listener interfaces that
     * subclasses implement.
     */
    public void onError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    /** 没有广告时回调数据为空 */
    protected boolean isEmpty(List<?> ads) {
        // Null and zero size are both reported as CSJ_AD_DATA_EMPTY; callers must return on true,
        // because the error has already been sent.
        if (ads == null || ads.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.CSJ_AD_DATA_EMPTY.code, AdErrorCode.CSJ_AD_DATA_EMPTY.message);
            return true;
        }
        return false;
    }

    /** 模板广告：取第一条广告渲染，渲染成功（listener）即加载成功 */
    protected void renderFirst(List<TTNativeExpressAd> ads, CSJBannerListener listener) {
        if (isEmpty(ads)) {
            return;
        }
        // Only the first ad is used; any further ads in the list are ignored.
        TTNativeExpressAd ad = ads.get(0);
        mAdInfo.mCacheObject = ad;
        mAdInfo.mCacheListener = listener;
        ad.setExpressInteractionListener(listener);
        ad.setDownloadListener(new CSJDownloadListener(mAdInfo));
        // Rendering starts only after the listeners are set, so the render result reaches the
        // listener.
        ad.render();
    }

    /** 广告到达即加载成功 */
    protected void loadSuccess(Object ad, Object listener) {
        // Fills the same two AdInfo slots as renderFirst, then reports success at once.
        mAdInfo.mCacheObject = ad;
        mAdInfo.mCacheListener = listener;
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }
}
