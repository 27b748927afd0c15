package adsdk.internal.selfrender.callback.impl;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * The media view of a registered MGT self-render ad: its video end and clicks, told to the
 * registering callback.
 */
public class MtgMediaViewListener implements MTGMediaView.OnMediaViewListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public MtgMediaViewListener(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Reports to the registering callback, not to the bean's own. A null callback drops it.
     */
    @Override
    public void onVideoComplete() {
        if (mCallBack != null) {
            mCallBack.onAdVideoComplete(mBean.adInfo);
        }
    }

    /**
     * The campaign is not used. A click on the media view counts as an ad click.
     */
    @Override
    public void onVideoAdClicked(Campaign campaign) {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }
}
