/*
 * Public façade for loading ads. It checks network state and inputs, reports each failure through
 * the callback, and hands valid requests to a fresh StrategyManager. preLoad and loadAd both route
 * into load and differ only in the preload flag; askIsReady goes straight to StrategyManager.
 */
package com.lorvivia.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.AskReadyCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.config.AdParameter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;
import unnamed.AdContextProvider;
import unnamed.AdLogger;

/**
 * desc : 广告管理类
 */
public class AdProxyManager {

    public void preLoad(Activity activity, List<String> adPositionIds) {
        if (null == adPositionIds) {
            return;
        }
        if (0 == adPositionIds.size()) {
            return;
        }
        // A null or empty list does nothing. Blank ids are skipped, and each remaining id is
        // loaded in preload mode with a default parameter built from the activity and a default
        // callback.
        for (String adPositionId : adPositionIds) {
            if (!TextUtils.isEmpty(adPositionId)) {
                AdParameter adParameter = new AdParameter.Builder(activity, adPositionId).build();
                load(true, adParameter, null);
            }
        }
    }

    /**
     * 加载广告：如果缓存可用且没有广告正在展示，会优先显示缓存广告，否则请求策略服务器
     */
    public void loadAd(AdParameter mAdParameter, AbsAdCallBack callBack) {
        load(false, mAdParameter, callBack);
    }

    /**
     * 直接询问有否准备就绪，是否可播放的广告
     * 缓存不可用时会以预加载方式请求后台
     */
    public void askIsReady(Activity activity, String adPositionId, AskReadyCallBack callBack) {
        StrategyManager.instance().askIsReady(activity, adPositionId, callBack);
    }

    /**
     * The checks run in a fixed order: network, null parameter, missing SDK config, then empty
     * position id. The first one that fails calls onShowError and callBackRenderList with an empty
     * list, then returns without reaching the strategy layer.
     */
    private void load(boolean isPreload, AdParameter mAdParameter, AbsAdCallBack callBack) {
        // Preloads pass no callback, so a default callback from AdUtils receives the error calls
        // below.
        if (callBack == null) {
            callBack = AdUtils.buildAbsAdCallBack();
        }

        // The AdInfo is built before validation so that failure callbacks still receive an object
        // carrying the parameter, even when that parameter is null.
        AdInfo mAdInfo = new AdInfo();
        mAdInfo.mAdParameter = mAdParameter;
        if (!AdContextProvider.isNetworkConnected()) {
            AdLogger.log("网络未连接");
            callBack.onShowError(AdErrorCode.HTTP_NET_WORK_DISCONNECTED_CODE.code,
                    AdErrorCode.HTTP_NET_WORK_DISCONNECTED_CODE.message);
            callBack.callBackRenderList(mAdInfo, new ArrayList<>());
            return;
        }
        if (mAdParameter == null) { // 入参参数异常
            callBack.onShowError(AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.code,
                    AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.message);
            callBack.callBackRenderList(mAdInfo, new ArrayList<>());
            return;
        }

        if (AdSdkConfig.adConfig == null) {
            // In this branch the empty render list is delivered before the error, which is the
            // reverse of the other branches.
            callBack.callBackRenderList(mAdInfo, new ArrayList<>());
            callBack.onShowError(AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.code,
                    AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.message);
            return;
        }

        if (TextUtils.isEmpty(mAdParameter.getAdPositionId())) { // 入参参数广告位id异常
            callBack.onShowError(AdErrorCode.BUSINESS_AD_POSITION_EMPTY.code,
                    AdErrorCode.BUSINESS_AD_POSITION_EMPTY.message);
            callBack.callBackRenderList(mAdInfo, new ArrayList<>());
            return;
        }

        // A new StrategyManager is made for each request, so flags such as doShowing start cleared
        // every time.
        StrategyManager.instance().go(isPreload, mAdInfo, callBack);

    }
}
