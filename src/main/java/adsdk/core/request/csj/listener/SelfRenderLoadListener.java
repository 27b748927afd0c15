package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.utils.CSJProxy;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * 穿山甲信息流（自渲染）加载：广告转成自渲染列表存入AdInfo后加载成功
 */
public class SelfRenderLoadListener implements TTAdNative.FeedAdListener {
    public final CSJRequestManager mRequestManager;
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;

    public SelfRenderLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        this.mRequestManager = requestManager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
    }

    @Override
    public void onError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.CSJ_AD_DATA_EMPTY.code, AdErrorCode.CSJ_AD_DATA_EMPTY.message);
            return;
        }
        mAdInfo.mCacheObject = CSJProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, ads);
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }
}
