/*
 * Listens to playback of a youlianghui self-render video. Only completion is forwarded, to the
 * callback stored on the bean itself; load and start are ignored.
 */
package adsdk.internal.selfrender.callback.impl;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

/**
 * The play of a youlianghui self-render video: its end is told to the bean's callback.
 */
public class GdtVideoBinder implements NativeADMediaListener {
    public SelfRenderBean mBean;
    public NativeUnifiedADData mAdData;

    public GdtVideoBinder(SelfRenderBean bean, NativeUnifiedADData adData) {
        this.mBean = bean;
        this.mAdData = adData;
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoCompleted() {
        // absAdCallBack is read when the video completes, so the bean's callback at that moment is
        // used.
        if (mBean.absAdCallBack != null) {
            mBean.absAdCallBack.onAdVideoComplete(mBean.adInfo);
        }
    }
}
