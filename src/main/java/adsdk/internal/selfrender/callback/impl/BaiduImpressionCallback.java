package adsdk.internal.selfrender.callback.impl;

import com.baidu.mobad.feeds.NativeResponse;
import com.lorvivia.sdk.ad.bd.utils.BdTechProxy;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Exposure of a registered baiqingteng feed ad, told to the registering callback; a change of the
 * download status renews the bean's button text. Clicks are told by BaiduClickListener.
 */
public class BaiduImpressionCallback implements NativeResponse.AdInteractionListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public BaiduImpressionCallback(SelfRenderBean bean, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mCallBack = callBack;
    }

    @Override
    public void onADExposed() {
        if (mCallBack != null) {
            mCallBack.onAdShow(mBean.adInfo);
        }
    }

    /**
     * Empty, because BaiduClickListener reports the clicks of this ad.
     */
    @Override
    public void onAdClick() {
    }

    /**
     * Expects mBean.object to hold the NativeResponse; any other type throws ClassCastException.
     */
    @Override
    public void onADStatusChanged() {
        mBean.setButtonText(BdTechProxy.getBtnText((NativeResponse) mBean.object));
    }
}
