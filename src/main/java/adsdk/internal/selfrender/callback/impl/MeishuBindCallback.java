package adsdk.internal.selfrender.callback.impl;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Clicks on the bound views of a meishu feed ad, told to the registering callback (exposure and
 * close come through MSSelfRenderAdListener).
 */
public class MeishuBindCallback implements RecyclerAdData.InteractionListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    public MeishuBindCallback(SelfRenderBean bean, AbsAdCallBack callBack) {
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
