/*
 * Forwards events of a registered chuanshanjia feed ad to the callback given at registration. It
 * reports the bean's AdInfo and ignores the View and TTNativeAd that the SDK passes.
 */
package adsdk.internal.selfrender.callback.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Clicks and the show of a registered chuanshanjia feed ad, told to the registering callback.
 */
public class TtInteractionListener implements TTNativeAd.AdInteractionListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public TtInteractionListener(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }

    /**
     * A creative click is reported like an ordinary click, so the caller gets onAdClicked for both
     * kinds.
     */
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        // Null-checked like the click paths; without a callback the show is dropped.
        if (mCallBack != null) {
            mCallBack.onAdShow(mBean.adInfo);
        }
    }
}
