package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import unnamed.AdErrorCode;

/**
 * 优量汇横幅的事件；轮播刷新后的再次到达不再算加载成功
 */
public class YLHBannerListener extends CommonListenerIntercept implements UnifiedBannerADListener {

    public YLHBannerListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onNoAD(AdError error) {
        if (isToShowStatus) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public void onADReceive() {
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    @Override
    public void onADExposure() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onADClicked() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onADClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
