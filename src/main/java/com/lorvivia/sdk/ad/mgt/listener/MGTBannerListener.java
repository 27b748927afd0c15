/*
 * Mintegral banner listener that sends impressions, clicks and close to the callback and AdInfo
 * currently held in CommonListenerIntercept. A load failure is reported as AD_SHOW_FAILED with the
 * network's message, because the banner loads only when it is shown.
 */
package com.lorvivia.sdk.ad.mgt.listener;

import com.mintegral.msdk.out.BannerAdListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdErrorCode;

/**
 * Mintegral 横幅监听。横幅在展示时才加载（MGTProxy.showAd），所以加载失败即展示失败。
 */
public class MGTBannerListener extends CommonListenerIntercept implements BannerAdListener {

    public MGTBannerListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onLoadFailed(String message) {
        mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, message);
    }

    /**
     * Load success is not passed on; the impression in onLogImpression is reported as the show
     * instead.
     */
    @Override
    public void onLoadSuccessed() {
    }

    @Override
    public void onLogImpression() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onClick() {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onCloseBanner() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }
}
