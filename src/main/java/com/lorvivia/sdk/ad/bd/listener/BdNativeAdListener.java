/*
 * Receives Baidu feed load results and turns them into AbsAdCallBack events. A usable result is
 * converted into SelfRenderBean objects and stored as the AdInfo's cache object before success is
 * reported, so the show step can find the list. An empty result or an SDK failure goes through
 * onLoadFail with one fixed error code.
 */
package com.lorvivia.sdk.ad.bd.listener;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.lorvivia.sdk.ad.bd.utils.BdTechProxy;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import java.util.List;

import unnamed.AdErrorCode;

public class BdNativeAdListener extends CommonListenerIntercept implements BaiduNativeManager.NativeLoadListener {

    public BdNativeAdListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    public void onLoadFail(String message) {
        super.mAbsAdCallBack.onAdError(mAdInfo, 11111111, message);
    }

    @Override
    public void onLpClosed() {
        super.mAbsAdCallBack.onAdClose(mAdInfo);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A list whose first entry is null, such as [null, x], counts as empty even if later
        // entries exist.
        if (list != null && list.size() != 0 && list.get(0) != null) {
            super.mAdInfo.mCacheObject = BdTechProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, list);
            super.mAbsAdCallBack.onAdLoadSuccess(super.mAdInfo);
        } else {
            onLoadFail(AdErrorCode.MOBTECH_AD_DATA_EMPTY.message);
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        onLoadFail(String.valueOf(nativeErrorCode));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
