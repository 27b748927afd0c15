/*
 * Adds no code of its own: the shared YLHUnifiedListener methods serve as the banner callbacks,
 * and its onADReceive check keeps repeated arrivals during show from counting as loads.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.banner2.UnifiedBannerADListener;

/**
 * 优量汇横幅的事件；轮播刷新后的再次到达不再算加载成功
 */
public class YLHBannerListener extends YLHUnifiedListener implements UnifiedBannerADListener {

    public YLHBannerListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }
}
