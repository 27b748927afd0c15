/*
 * Both supported requests funnel into loadRecyclerAd, which builds a Meishu RecyclerAdLoader
 * around a new MSSelfRenderAdListener, stores that listener on the AdInfo and starts loading;
 * results arrive only through the listener.
 */
package com.lorvivia.sdk.ad.ms;

import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.IAdRequestManager;
import com.lorvivia.sdk.ad.ms.listener.MSSelfRenderAdListener;
import com.lorvivia.sdk.config.AdParameter;

import unnamed.AdErrorCode;

/**
 * <b>本类说明：美数请求方法统一管理类</b>
 * Meishu serves feed data only: self-render lists, and native templates drawn from one feed item;
 * the other ad types keep IAdRequestManager's no-ad-type answer.
 */
public class MSRequestManager extends IAdRequestManager {

    @Override
    public void requestSelfRenderAd(AdInfo adInfo, AbsAdCallBack callback) {
        AdParameter adParameter = adInfo.mAdParameter;
        // The list size comes from the caller's AdParameter; zero or a negative count is replaced
        // by 1 inside loadRecyclerAd.
        loadRecyclerAd(adInfo, callback, adParameter.getRequestListCount());
    }

    @Override
    public void requestNativeTemplateAd(AdInfo adInfo, AbsAdCallBack callback) {
        loadRecyclerAd(adInfo, callback, 1);
    }

    private void loadRecyclerAd(AdInfo adInfo, AbsAdCallBack callback, int count) {
        try {
            MSSelfRenderAdListener listener = new MSSelfRenderAdListener(adInfo, callback);
            // 如果未传值获取值小于或等于0，设置其默认值
            RecyclerAdLoader adLoader = new RecyclerAdLoader(adInfo.mAdParameter.getActivity(),
                    adInfo.mParallelStrategy.adId, count <= 0 ? 1 : count, listener);
            // Keeping the listener on the AdInfo holds a reference to it alongside the result it
            // will cache.
            adInfo.mCacheListener = listener;
            adLoader.loadAd();
        } catch (Exception e) {
            // Any exception while building or starting the loader becomes one AD_LOAD_MS_ERROR
            // callback instead of propagating to the requester.
            callback.onAdError(adInfo, AdErrorCode.AD_LOAD_MS_ERROR.code, AdErrorCode.AD_LOAD_MS_ERROR.message);
        }
    }
}
