/*
 * Forwards only the completion of a chuanshanjia feed video to the registering callback, with the
 * bean's AdInfo; the start of play is ignored.
 */
package adsdk.internal.selfrender.callback.impl;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * The end of a chuanshanjia feed video, told to the registering callback.
 */
public class TtVideoAdListener implements TTFeedAd.VideoAdListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public TtVideoAdListener(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        // Unlike GdtVideoBinder, this uses the callback passed in, not the bean's absAdCallBack.
        if (mCallBack != null) {
            mCallBack.onAdVideoComplete(mBean.adInfo);
        }
    }
}
