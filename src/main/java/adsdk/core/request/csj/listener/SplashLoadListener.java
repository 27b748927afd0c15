/*
 * Load callback for chuanshanjia splash ads. The arriving ad gets a SplashListener, and the ad and
 * listener are stored in AdInfo and reported loaded at once. The listener drops the View and type
 * arguments that the SDK passes and reports each event against the request's AdInfo.
 */
package adsdk.core.request.csj.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;

/**
 * 穿山甲开屏加载：广告到达即加载成功；跳过或倒计时结束回调关闭
 */
public class SplashLoadListener extends CSJAdLoadListener implements TTAdNative.SplashAdListener {

    /** 开屏的展示事件 */
    public static class SplashListener extends CommonListenerIntercept implements TTSplashAd.AdInteractionListener {
        public SplashListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
            super(adInfo, absAdCallBack);
        }

        @Override
        public void onAdClicked(View view, int type) {
            mAbsAdCallBack.onAdClicked(mAdInfo);
        }

        @Override
        public void onAdShow(View view, int type) {
            mAbsAdCallBack.onAdShow(mAdInfo);
        }

        /**
         * Skip and countdown end both call onAdClose, so the caller handles either ending through
         * that one method.
         */
        @Override
        public void onAdSkip() {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }

        @Override
        public void onAdTimeOver() {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }
    }

    public SplashLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        SplashListener listener = new SplashListener(mAdInfo, mAbsAdCallBack);
        // Set before loadSuccess, so the listener is in place when the caller shows the splash.
        ad.setSplashInteractionListener(listener);
        loadSuccess(ad, listener);
    }
}
