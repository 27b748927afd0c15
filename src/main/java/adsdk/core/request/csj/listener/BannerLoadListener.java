/*
 * Load callback for chuanshanjia banner requests. It reuses the template path in
 * CSJAdLoadListener, so success is reported only after rendering, and load errors go through the
 * inherited onError.
 */
package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.listener.CSJBannerListener;

import java.util.List;

/**
 * 穿山甲模板广告加载：取第一条广告渲染，渲染成功（CSJBannerListener）即加载成功
 */
public class BannerLoadListener extends CSJAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public BannerLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A new CSJBannerListener is built for each load, so each AdInfo gets its own event
        // listener.
        renderFirst(ads, new CSJBannerListener(mAdInfo, mAbsAdCallBack));
    }
}
