package adsdk.internal.selfrender.callback.impl;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

/**
 * The play of a meishu feed video bound by getVideoView, before the views are registered: it
 * tells nothing, the video bound at registration (MeishuVideoBinder) tells its end.
 */
public class MeishuMediaBinder implements RecyclerAdData.MediaListener {
    public SelfRenderBean mBean;

    public MeishuMediaBinder(SelfRenderBean bean) {
        this.mBean = bean;
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Left empty. The end is reported by MeishuVideoBinder, which is bound at registration.
     */
    @Override
    public void onVideoComplete() {
    }
}
