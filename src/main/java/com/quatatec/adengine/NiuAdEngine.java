/*
 * loadAd makes an AdInfo for a position, copies that position's style and extra from AdsConfig
 * when a config exists, and asks the ad SDK for an ad. The SDK answers either with a self-render
 * list or with a ready template view. A self-render list is wrapped in MidasTextChainAdView or
 * MidasInfoStreamAdView; either way the AdInfo, with its view, goes to listener.adSuccess.
 * Exposure, click and close are forwarded only for template ads, and both error callbacks go to
 * adError.
 */
package com.quatatec.adengine;

import android.app.Activity;

import com.lorvivia.sdk.MidasAdSdk;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdParameter;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.midas.MidasAdView;
import com.quatatec.adengine.ad.view.midas.MidasInfoStreamAdView;
import com.quatatec.adengine.ad.view.midas.MidasTextChainAdView;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.listener.AdListener;

import java.util.List;

/**
 * The app's ad engine: loads a position's ad through the ad SDK and hands the listener an AdInfo
 * whose view shows it (self-render ads rendered by MidasInfoStreamAdView, or MidasTextChainAdView for
 * text-link positions).
 */
public class NiuAdEngine {

    /**
     * Returns a new engine on each call; the engine keeps no fields, so any instance does the same
     * work.
     */
    public static NiuAdEngine getAdsManger() {
        return new NiuAdEngine();
    }

    public void loadAd(final Activity activity, String position, final AdListener listener) {
        final AdInfo adInfo = new AdInfo(position);
        // A position without config leaves style and extra null, and the ad is still requested.
        ConfigBean.AdListBean config = AdsConfig.getInstance(activity).getConfig(position);
        if (config != null) {
            adInfo.setAdStyle(config.getAdStyle());
            adInfo.setAdsenseExtra(config.getAdsenseExtra());
        }
        AdParameter parameter = new AdParameter.Builder(activity, position).build();
        MidasAdSdk.getAdsManger().loadAd(parameter, new AbsAdCallBack() {
            @Override
            public void callBackRenderList(com.lorvivia.sdk.ad.entity.AdInfo info, List<SelfRenderBean> renderList) {
                // The error paths hand over an empty list after their error.
                if (renderList == null || renderList.isEmpty()) {
                    // An empty list returns without touching adInfo or the listener.
                    return;
                }
                adInfo.setMidasAdInfo(info);
                adInfo.setSelfRenderBeanList(renderList);
                // Only the first item is checked; when it wraps a NativeMediaADData, that object
                // is also kept on its own.
                if (renderList.get(0).object instanceof NativeMediaADData) {
                    adInfo.setNativeMediaAD((NativeMediaADData) renderList.get(0).object);
                }
                // A position ending in "_txtlink", such as "home_txtlink", gets the text-chain
                // view; any other position gets the info-stream view.
                MidasAdView adView = position.endsWith("_txtlink")
                        ? new MidasTextChainAdView(activity) : new MidasInfoStreamAdView(activity);
                // The view gets the same listener as the engine, so what it reports reaches the
                // caller directly.
                adView.setAdListener(listener);
                adView.parseAd(adInfo);
                // The view is stored before adSuccess so the listener can take it from getAdView.
                adInfo.setAdView(adView);
                listener.adSuccess(adInfo);
            }

            @Override
            public void callBackNativeTemplateView(com.lorvivia.sdk.ad.entity.AdInfo info, TemplateView templateView) {
                // A template ad sets no render list, so getSelfRenderBean stays null for it, which
                // the show, click and close callbacks below rely on.
                adInfo.setMidasAdInfo(info);
                adInfo.setAdView(templateView);
                listener.adSuccess(adInfo);
            }

            // A self-render ad reports exposure, click and close through its view.
            @Override
            public void onAdShow(com.lorvivia.sdk.ad.entity.AdInfo info) {
                // getSelfRenderBean is null unless a self-render list was set, so only template
                // ads are forwarded here.
                if (adInfo.getSelfRenderBean() == null) {
                    listener.adExposed(adInfo);
                }
            }

            @Override
            public void onAdClicked(com.lorvivia.sdk.ad.entity.AdInfo info) {
                if (adInfo.getSelfRenderBean() == null) {
                    listener.adClicked(adInfo);
                }
            }

            @Override
            public void onAdClose(com.lorvivia.sdk.ad.entity.AdInfo info) {
                if (adInfo.getSelfRenderBean() == null) {
                    listener.adClose(adInfo);
                }
            }

            @Override
            public void onAdError(com.lorvivia.sdk.ad.entity.AdInfo info, int errorCode, String errorMsg) {
                // Both SDK error paths reach adError with the same AdInfo, which may not have a
                // view yet.
                listener.adError(adInfo, errorCode, errorMsg);
            }

            @Override
            public void onShowError(int errorCode, String errorMsg) {
                listener.adError(adInfo, errorCode, errorMsg);
            }
        });
    }
}
