/*
 * Passes MobTech native feed events on to the AbsAdCallBack for the AdInfo given at construction:
 * close goes to onAdClose, error to onAdError and exposure to onAdShow. On load, the raw ads are
 * turned into SelfRenderBean objects by MobTechProxy.buildSelfRenderList. The list is stored in
 * mAdInfo.mCacheObject before success is reported, and MobTechProxy.showAd later reads it from
 * there.
 */
package com.lorvivia.sdk.ad.mobtech.listener;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.mob.adsdk.nativ.feeds.NativeAdListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.mobtech.utils.MobTechProxy;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * <b>本类说明：Mob Tech 信息流自渲染监听器</b>
 */
public class MobTechNativeAdListener extends CommonListenerIntercept implements NativeAdListener {


    public MobTechNativeAdListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }


    /**
     * 广告被Close
     */
    @Override
    public void onAdClosed() {
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    /**
     * 广告加载失败
     *
     * @param code    错误码
     * @param message 错误码描述
     */
    @Override
    public void onAdError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    /**
     * 广告曝光
     */
    @Override
    public void onAdExposure() {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    /**
     * 广告加载成功
     *
     * @param ads 广告对象
     */
    @Override
    public void onAdLoaded(List<MobNativeAd> ads) {
        // A null list, an empty list or a null first element is sent through this class's own
        // onAdError with the data-empty code, so the caller sees one error path.
        if (ads == null || ads.size() == 0 || ads.get(0) == null) {
            onAdError(AdErrorCode.MOBTECH_AD_DATA_EMPTY.code, AdErrorCode.MOBTECH_AD_DATA_EMPTY.message);
            return;
        }
        // The list must be cached before onAdLoadSuccess, because the callback may call
        // MobTechProxy.showAd at once, and that reads mCacheObject.
        mAdInfo.mCacheObject = MobTechProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, ads);
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }


}
