package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.listener.CSJBannerListener;
import com.lorvivia.sdk.ad.scj.listener.CSJDownloadListener;

import java.util.List;

import unnamed.AdErrorCode;

/**
 * 穿山甲插屏（模板）加载：渲染成功即加载成功，插屏消失回调关闭
 */
public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {

    /** 插屏的事件：模板事件之外还有消失 */
    public static class InteractionAdListener extends CSJBannerListener implements TTNativeExpressAd.AdInteractionListener {
        public InteractionAdListener(AdInfo adInfo, AbsAdCallBack adCallBack) {
            super(adInfo, adCallBack);
        }

        @Override
        public void onAdDismiss() {
            mAbsAdCallBack.onAdClose(mAdInfo);
        }
    }

    public final CSJRequestManager mRequestManager;
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;

    public InteractionLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        this.mRequestManager = requestManager;
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
    }

    @Override
    public void onError(int code, String message) {
        mAbsAdCallBack.onAdError(mAdInfo, code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.CSJ_AD_DATA_EMPTY.code, AdErrorCode.CSJ_AD_DATA_EMPTY.message);
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        InteractionAdListener listener = new InteractionAdListener(mAdInfo, mAbsAdCallBack);
        mAdInfo.mCacheObject = ad;
        mAdInfo.mCacheListener = listener;
        ad.setExpressInteractionListener(listener);
        ad.setDownloadListener(new CSJDownloadListener(mAdInfo));
        ad.render();
    }
}
