/*
 * Turns a Mintegral native load into self-render beans cached on the AdInfo, and forwards
 * impression and click events to the callback. Load errors are reported under the fixed
 * show-failure code once isToShowStatus is set, and as a Mintegral load error before that.
 */
package com.lorvivia.sdk.ad.mgt.listener;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.NativeListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.mgt.utils.MGTProxy;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * Mintegral 自渲染监听：加载成功时把 Campaign 构建成自渲染列表缓存到 AdInfo，
 * 曝光和点击回调给当前的回调（SelfRenderBean 注册点击时会换成 MgtCallback）。
 */
public class MGTNativeListener extends CommonListenerIntercept implements NativeListener.NativeAdListener {

    public MGTNativeListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int type) {
        // A null campaign list skips building, and a null or empty result from MGTProxy is then
        // treated exactly like no fill.
        List<SelfRenderBean> beans = list == null ? null : MGTProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, list);
        if (beans == null || beans.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
            return;
        }
        // The cache and this listener are written before onAdLoadSuccess fires, so anything the
        // callback does next can already read them from the AdInfo.
        mAdInfo.mCacheObject = beans;
        mAdInfo.mCacheListener = this;
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }

    @Override
    public void onAdLoadError(String message) {
        // isToShowStatus comes from CommonListenerIntercept; when it is set, a late error is
        // reported with the fixed AD_SHOW_FAILED message instead of Mintegral's text.
        if (isToShowStatus) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, message);
        }
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {
    }

    @Override
    public void onLoggingImpression(int type) {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }
}
