/*
 * Load callback for chuanshanjia full-screen video. When the ad arrives, an interaction listener
 * is attached, and the ad and its listener are stored in AdInfo and reported loaded at once, with
 * no render step. The nested listener maps each video event onto the business callback and always
 * passes the request's AdInfo.
 */
package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;

/**
 * 穿山甲全屏视频加载：广告到达即加载成功
 */
public class FullScreenVideoLoadListener extends CSJAdLoadListener implements TTAdNative.FullScreenVideoAdListener {

    /** 全屏视频的展示事件 */
    public static class FullScreenVideoListener extends CommonListenerIntercept
            implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public FullScreenVideoListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
            super(adInfo, absAdCallBack);
        }

        @Override
        public void onAdShow() {
            mAbsAdCallBack.onAdShow(mAdInfo);
        }

        @Override
        public void onAdVideoBarClick() {
            mAbsAdCallBack.onAdClicked(mAdInfo);
        }

        @Override
        public void onAdClose() {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }

        @Override
        public void onVideoComplete() {
            mAbsAdCallBack.onAdVideoComplete(mAdInfo);
        }

        /**
         * Skipping reports only the skip; the close comes through onAdClose.
         */
        @Override
        public void onSkippedVideo() {
            mAbsAdCallBack.onAdSkippedVideo(mAdInfo);
        }
    }

    public FullScreenVideoLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        FullScreenVideoListener listener = new FullScreenVideoListener(mAdInfo, mAbsAdCallBack);
        // The listener is attached before loadSuccess, so events that follow the caller's show
        // reach it.
        ad.setFullScreenVideoAdInteractionListener(listener);
        loadSuccess(ad, listener);
    }
}
