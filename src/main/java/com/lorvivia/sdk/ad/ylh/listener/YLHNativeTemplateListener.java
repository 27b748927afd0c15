/*
 * Drives a YLH express ad from load through render: onADLoaded caches the first view and this
 * listener on the AdInfo and asks that view to render, and only onRenderSuccess reports the load.
 * Failure callbacks pick a show-failure or data-empty code depending on isToShowStatus, while
 * exposure, click and close pass straight through.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * 优量汇模板广告：取第一个View渲染，渲染成功即加载成功；View与监听存入AdInfo供展示
 */
public class YLHNativeTemplateListener extends CommonListenerIntercept implements NativeExpressAD.NativeExpressADListener {

    public YLHNativeTemplateListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onNoAD(AdError error) {
        mAbsAdCallBack.onAdError(mAdInfo, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // A null or empty list is reported with YLH_AD_DATA_EMPTY here rather than through onNoAD.
        if (views == null || views.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.YLH_AD_DATA_EMPTY.code, AdErrorCode.YLH_AD_DATA_EMPTY.message);
            return;
        }
        NativeExpressADView view = views.get(0);
        mAdInfo.mCacheObject = view;
        mAdInfo.mCacheListener = this;
        // render() is called after caching, so the success or failure callback finds the view
        // already stored; any further views in the list are ignored.
        view.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        if (isToShowStatus) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.YLH_AD_DATA_EMPTY.code, AdErrorCode.YLH_AD_DATA_EMPTY.message);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        // A render success while isToShowStatus is set produces no callback, so it is not mistaken
        // for a new load.
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
