package adsdk.internal.selfrender.callback.impl;

import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

/**
 * The play of a MobTech feed video bound by getVideoView, before the views are registered: it
 * tells nothing, the video bound at registration (MobMediaBinder) tells its end.
 */
public class MobVideoBinder implements MobNativeAd.MediaListener {
    public SelfRenderBean mBean;

    public MobVideoBinder(SelfRenderBean bean) {
        this.mBean = bean;
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Left empty. The end is reported by MobMediaBinder, which is bound at registration.
     */
    @Override
    public void onVideoComplete() {
    }
}
