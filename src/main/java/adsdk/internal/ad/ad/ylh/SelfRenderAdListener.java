/*
 * Load callback for youlianghui self-render feed ads, matching SelfRenderLoadListener. A non-empty
 * list is converted by YLHProxy and stored in AdInfo before success is reported; an empty list or
 * onNoAD reports an error through the same callback.
 */
package adsdk.internal.ad.ad.ylh;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.ylh.YLHRequestManager;
import com.lorvivia.sdk.ad.ylh.utils.YLHProxy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * 优量汇自渲染加载：广告转成自渲染列表存入AdInfo后加载成功
 */
public class SelfRenderAdListener implements NativeADUnifiedListener {
    public final YLHRequestManager mRequestManager;
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;

    public SelfRenderAdListener(YLHRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        this.mRequestManager = requestManager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Null and empty lists both map to YLH_AD_DATA_EMPTY, and the early return keeps success
        // from following the error.
        if (ads == null || ads.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.YLH_AD_DATA_EMPTY.code, AdErrorCode.YLH_AD_DATA_EMPTY.message);
            return;
        }
        mAdInfo.mCacheObject = YLHProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, ads);
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    @Override
    public void onNoAD(AdError error) {
        // The network's own error code and message are passed on unchanged.
        mAbsAdCallBack.onAdError(mAdInfo, error.getErrorCode(), error.getErrorMsg());
    }
}
