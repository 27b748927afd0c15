/*
 * Forwards exposure and click events of a youlianghui self-render ad to the callback given at
 * registration. Each event is reported against the bean's AdInfo, not against anything from the
 * SDK.
 */
package adsdk.internal.selfrender.callback.impl;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * The show and clicks of a bound youlianghui self-render ad, told to the registering callback.
 */
public class GdtNativeEventListener implements NativeADEventListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;
    public NativeUnifiedADData mAdData;

    public GdtNativeEventListener(SelfRenderBean bean, AbsAdCallBack callBack, NativeUnifiedADData adData) {
        this.mBean = bean;
        this.mCallBack = callBack;
        this.mAdData = adData;
    }

    @Override
    public void onADExposed() {
        // With a null callback the event is dropped.
        if (mCallBack != null) {
            mCallBack.onAdShow(mBean.adInfo);
        }
    }

    @Override
    public void onADClicked() {
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }
}
