/*
 * Holds the event handling shared by the YLH banner, interstitial and splash listeners, which
 * subclass it and route their interface methods here; isToShowStatus from CommonListenerIntercept
 * turns errors into show failures and suppresses load success during show.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.comm.util.AdError;

import unnamed.AdErrorCode;

/**
 * 优量汇横幅、插屏与开屏共有的事件；展示阶段的再次到达不再算加载成功
 */
public class YLHUnifiedListener extends CommonListenerIntercept {

    public YLHUnifiedListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    public void onNoAD(AdError error) {
        if (isToShowStatus) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        } else {
            // Before show, the SDK's own error code and message are passed through unchanged.
            mAbsAdCallBack.onAdError(mAdInfo, error.getErrorCode(), error.getErrorMsg());
        }
    }

    public void onADReceive() {
        if (!isToShowStatus) {
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
        }
    }

    public void onADExposure() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    public void onADClicked() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    public void onADClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
