package adsdk.internal.selfrender.callback.impl;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Clicks on the bound views of a MobTech feed ad, told to the registering callback (exposure and
 * close come through MobTechNativeAdListener).
 */
public class MobBindViewListener implements MobNativeAd.AdInteractionListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public MobBindViewListener(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    /**
     * Reports the bean's AdInfo. A null callback drops the click.
     */
    @Override
    public void onAdClicked() {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }
}
