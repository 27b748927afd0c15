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
public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final CSJRequestManager mRequestManager;
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;

    public RewardVideoLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        this.mRequestManager = requestManager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
    }

    @Override
    public void onError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        CSJRewardVideoListener listener = new CSJRewardVideoListener(mAdInfo, mAbsAdCallBack);
        ad.setRewardAdInteractionListener(listener);
        ad.setDownloadListener(new CSJDownloadListener(mAdInfo));
        mAdInfo.mCacheObject = ad;
        mAdInfo.mCacheListener = listener;
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }
}
