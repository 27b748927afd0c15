/*
 * Maps the YLH splash listener onto YLHUnifiedListener's shared methods: loaded becomes receive,
 * present becomes exposure, dismissed becomes close, and the countdown tick is ignored.
 */
package com.lorvivia.sdk.ad.ylh.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.splash.SplashADListener;

/**
 * 优量汇开屏的事件：拉取到广告即加载成功，展示结束回调关闭
 */
public class YLHSplashListener extends YLHUnifiedListener implements SplashADListener {

    public YLHSplashListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The expiry timestamp is discarded; only the load-success path of onADReceive is used.
        onADReceive();
    }

    @Override
    public void onADPresent() {
        onADExposure();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADDismissed() {
        onADClosed();
    }
}
