package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import unnamed.AdErrorCode;

/**
 * 优量汇插屏（半屏与全屏视频）的事件
 */
public class YLHInteractionListener extends CommonListenerIntercept implements UnifiedInterstitialADListener {

    public YLHInteractionListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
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
