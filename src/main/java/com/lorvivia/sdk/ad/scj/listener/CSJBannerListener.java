/*
 * Turns express-ad interaction events into AbsAdCallBack calls. Three flags ensure that exposure,
 * render success and render failure each reach the callback at most once per listener instance,
 * even if the SDK repeats them. Clicks are forwarded every time. Render success stores the
 * rendered size in AdInfo before it reports the load.
 */
package com.lorvivia.sdk.ad.scj.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.CommonListenerIntercept;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import unnamed.AdErrorCode;

public class CSJBannerListener extends CommonListenerIntercept implements TTNativeExpressAd.ExpressAdInteractionListener{

    public CSJBannerListener(AdInfo adInfo, AbsAdCallBack adCallBack){
        super(adInfo,adCallBack);
    }

    /**
     * These flags are never reset here, so a repeated render needs a new listener instance.
     */
    public boolean singleControlReceive = false;
    public boolean singleControlExposure = false;
    public boolean singleControlError = false;

    @Override
    public void onAdClicked(View view, int type) {
        //广告被点击回调
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }

    @Override
    public void onAdShow(View view, int type) {
        //广告曝光回调
        if(!singleControlExposure){
            mAbsAdCallBack.onAdShow(mAdInfo);
            singleControlExposure = true;
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        //渲染失败
        if(!singleControlError){
            // When the inherited isToShowStatus is set, the failure is reported as AD_SHOW_FAILED.
            // Otherwise the SDK's own code and message are passed on.
            if(isToShowStatus){
                mAbsAdCallBack.onAdError(mAdInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
            }else{
                mAbsAdCallBack.onAdError(mAdInfo, code,msg);
            }
            singleControlError = true;
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        //渲染成功
        if(!singleControlReceive){
            // The size is written before onAdLoadSuccess so the callback can read mViewWidth and
            // mViewHeight.
            mAdInfo.mViewWidth = width;
            mAdInfo.mViewHeight = height;
            mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
            singleControlReceive = true;
        }
    }

}
