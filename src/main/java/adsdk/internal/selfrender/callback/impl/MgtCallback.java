package adsdk.internal.selfrender.callback.impl;

import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * Takes the place of the Mintegral (MGTNativeListener) callback once the bean's views are registered:
 * its show, click and close events go to the callback given to registerViewForInteraction.
 */
public class MgtCallback extends SelfRenderBeanCallback {

    /**
     * Adds nothing to SelfRenderBeanCallback; events report the bean's AdInfo.
     */
    public MgtCallback(SelfRenderBean bean, AbsAdCallBack callBack) {
        super(bean, callBack);
    }
}
