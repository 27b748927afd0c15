/*
 * Receives Meishu feed results for one AdInfo, choosing by the AdInfo's ad type what to cache, and
 * forwards errors, exposure and close to the callback. Load success is signalled only after the
 * cache has been filled.
 */
package com.lorvivia.sdk.ad.ms.listener;

import android.text.TextUtils;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.ms.utils.MSProxy;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * <b>本类说明：美数 信息流监听器</b>
 * Caches the loaded feed (beans for self-render, the first item for a template) and passes
 * exposure and close to the current callback; clicks come through the view binding.
 */
public class MSSelfRenderAdListener extends CommonListenerIntercept implements RecyclerAdListener {

    public MSSelfRenderAdListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onAdLoaded(List<RecyclerAdData> list) {
        // An empty list or a null first item counts as no fill and goes through onAdError with the
        // Meishu load error code and message.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            onAdError(AdErrorCode.AD_LOAD_MS_ERROR.code, AdErrorCode.AD_LOAD_MS_ERROR.message);
            return;
        }
        // Templates keep the raw first RecyclerAdData for MSProxy.showAd to bind into a
        // TemplateView; every other type gets beans from MSProxy.buildSelfRenderList, for example
        // three items give three beans.
        if (TextUtils.equals(mAdInfo.mAdType, AdType.NATIVE_TEMPLATE.adType)) {
            mAdInfo.mCacheObject = list.get(0);
        } else {
            mAdInfo.mCacheObject = MSProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, list);
        }
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    @Override
    public void onAdError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    @Override
    public void onAdExposure() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onAdClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
