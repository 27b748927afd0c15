/*
 * Declares the YLH interstitial listener interface over YLHUnifiedListener, whose shared methods
 * handle every event; it adds no fields or logic of its own.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * 优量汇插屏（半屏与全屏视频）的事件
 */
public class YLHInteractionListener extends YLHUnifiedListener implements UnifiedInterstitialADListener {

    public YLHInteractionListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }
}
