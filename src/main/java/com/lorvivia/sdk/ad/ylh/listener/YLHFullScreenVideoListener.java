/*
 * A named subclass of YLHInteractionListener with identical behaviour, so full-screen video uses
 * the interstitial event handling unchanged.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * 优量汇全屏视频：与插屏是同一种广告，事件相同
 */
public class YLHFullScreenVideoListener extends YLHInteractionListener {

    public YLHFullScreenVideoListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }
}
