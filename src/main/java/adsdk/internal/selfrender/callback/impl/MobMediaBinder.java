package adsdk.internal.selfrender.callback.impl;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

/**
 * The play of a MobTech feed video bound at registration into the bean's video group: its end is
 * told to the bean's callback.
 */
public class MobMediaBinder implements MobNativeAd.MediaListener {
    public SelfRenderBean mBean;

    public MobMediaBinder(SelfRenderBean bean) {
        this.mBean = bean;
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Reports to the bean's own callback. A null callback drops the event.
     */
    @Override
    public void onVideoComplete() {
        if (mBean.absAdCallBack != null) {
            mBean.absAdCallBack.onAdVideoComplete(mBean.adInfo);
        }
    }
}
