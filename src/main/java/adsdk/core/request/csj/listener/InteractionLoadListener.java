/*
 * Load callback for chuanshanjia interstitial template ads. It uses the shared render path, and
 * its listener adds dismissal to the banner template events.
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
 * 穿山甲插屏（模板）加载：渲染成功即加载成功，插屏消失回调关闭
 */
public class InteractionLoadListener extends CSJAdLoadListener implements TTAdNative.NativeExpressAdListener {

    /** 插屏的事件：模板事件之外还有消失 */
    public static class InteractionAdListener extends CSJBannerListener implements TTNativeExpressAd.AdInteractionListener {
        public InteractionAdListener(AdInfo adInfo, AbsAdCallBack adCallBack) {
            super(adInfo, adCallBack);
        }

        /**
         * Dismissal of the interstitial is reported as a close for the request's AdInfo.
         */
        @Override
        public void onAdDismiss() {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }
    }

    public InteractionLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // InteractionAdListener is a CSJBannerListener, so renderFirst accepts it, and render
        // success reports the load in the same way as for banners.
        renderFirst(ads, new InteractionAdListener(mAdInfo, mAbsAdCallBack));
    }
}
