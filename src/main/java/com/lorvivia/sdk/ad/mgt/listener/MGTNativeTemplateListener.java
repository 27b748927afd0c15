/*
 * Bridges native-template ad events from the SDK's NativeAdListener to the shared AbsAdCallBack
 * for one AdInfo. On a load it inflates the first campaign into a view through MGTViewHelper. It
 * then stores that view and this listener on the AdInfo for a later show, and reports success.
 * Impressions and clicks are forwarded as show and click events. Load errors are reported at most
 * once per listener instance, as a show failure or a load error depending on the inherited
 * isToShowStatus flag.
 */
package com.lorvivia.sdk.ad.mgt.listener;

import android.view.View;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.NativeListener;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.mgt.utils.MGTViewHelper;

import java.util.List;

import unnamed.AdErrorCode;
import unnamed.AdLogger;

public class MGTNativeTemplateListener extends CommonListenerIntercept implements NativeListener.NativeAdListener {

    public MGTNativeTemplateListener(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        super(adInfo, absAdCallBack);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frames) {

    }

    // 只回调一次加载错误
    public boolean singleControlError = false;

    /**
     * Logs the message, then reports at most one error per instance; once singleControlError is
     * set, later calls only log. While showing, the SDK message is replaced by the generic
     * show-failure text; otherwise it is passed through under the load-error code.
     */
    @Override
    public void onAdLoadError(String message) {
        AdLogger.log(message);
        if (!singleControlError) {
            if (isToShowStatus) {
                mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
            } else {
                mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, message);
            }
            singleControlError = true;
        }
    }


    /**
     * Only the first campaign is used, even when several arrive. Each path ends in one callback:
     * success when the inflated view is non-null, AD_LOAD_MS_ERROR when inflation returns null,
     * and AD_MGT_LOAD_ERROR for a null or empty list or a null first campaign. These errors are
     * not gated by singleControlError.
     */
    @Override
    public void onAdLoaded(List<Campaign> lists, int type) {
        if (lists != null && lists.size() > 0) {
            Campaign campaign = lists.get(0);
            if (campaign != null) {
                View view = MGTViewHelper.inflateView(mAdInfo, mAbsAdCallBack, campaign);
                if (view != null) {
                    // MGTProxy.showAd later casts this cached view and attaches it for
                    // NATIVE_TEMPLATE ads.
                    mAdInfo.mCacheObject = view;
                    mAdInfo.mCacheListener = this;
                    mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
                } else {
                    mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_LOAD_MS_ERROR.code, AdErrorCode.AD_LOAD_MS_ERROR.message);
                }
            } else {
                mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
            }
        } else {
            mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_MGT_LOAD_ERROR.code, AdErrorCode.AD_MGT_LOAD_ERROR.message);
        }
    }

    @Override
    public void onLoggingImpression(int type) {
        mAbsAdCallBack.onAdShow(mAdInfo);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }
}
