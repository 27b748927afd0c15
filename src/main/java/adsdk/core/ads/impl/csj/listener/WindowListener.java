/*
 * Ties the life of a chuanshanjia template ad to its EmptyView: attaching does nothing, and
 * detaching from the window destroys the ad held in mExpressAd.
 */
package adsdk.core.ads.impl.csj.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvivia.sdk.ad.widget.EmptyView;

/**
 * 容器离开窗口时销毁穿山甲模板广告
 */
public class WindowListener implements EmptyView.OnWindowListener {
    public final TTNativeExpressAd mExpressAd;

    public WindowListener(TTNativeExpressAd expressAd) {
        this.mExpressAd = expressAd;
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        mExpressAd.destroy();
    }
}
