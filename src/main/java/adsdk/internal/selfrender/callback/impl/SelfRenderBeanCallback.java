package adsdk.internal.selfrender.callback.impl;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Takes the place of a network's self-render listener callback once the bean's views are registered:
 * its show, click and close events go to the callback given to registerViewForInteraction.
 */
public class SelfRenderBeanCallback extends AbsAdCallBack {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public SelfRenderBeanCallback(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    /**
     * The adInfo argument is ignored. The bean's AdInfo is reported, so the registering callback
     * always sees the bean's ad.
     */
    @Override
    public void onAdShow(AdInfo adInfo) {
        if (mCallBack != null) {
            mCallBack.onAdShow(mBean.adInfo);
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }

    /**
     * Only show, click and close are overridden. Other AbsAdCallBack events are not forwarded by
     * this class.
     */
    @Override
    public void onAdClose(AdInfo adInfo) {
        if (mCallBack != null) {
            mCallBack.onAdClose(mBean.adInfo);
        }
    }
}
