/*
 * Load callback for chuanshanjia reward video. The arriving ad gets an event listener and a
 * download listener, then it is stored in AdInfo with the event listener and reported loaded
 * without rendering.
 */
package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.listener.CSJDownloadListener;
import com.lorvivia.sdk.ad.scj.listener.CSJRewardVideoListener;

/**
 * 穿山甲激励视频加载：广告到达即加载成功，事件交给CSJRewardVideoListener
 */
public class RewardVideoLoadListener extends CSJAdLoadListener implements TTAdNative.RewardVideoAdListener {
    public RewardVideoLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        CSJRewardVideoListener listener = new CSJRewardVideoListener(mAdInfo, mAbsAdCallBack);
        ad.setRewardAdInteractionListener(listener);
        // Download progress goes to CSJDownloadListener, which needs only the AdInfo; full-screen
        // video sets no download listener.
        ad.setDownloadListener(new CSJDownloadListener(mAdInfo));
        loadSuccess(ad, listener);
    }
}
