package adsdk.internal.selfrender.callback.impl;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.listener.CSJDownloadListener;

/**
 * Download states of a chuanshanjia download feed ad: the download statistics of CSJDownloadListener.
 */
public class TtDownloadListener extends CSJDownloadListener {
    public SelfRenderBean mBean;
    public AbsAdCallBack mCallBack;

    /**
     * adInfo goes to CSJDownloadListener. The bean and the callback are only stored.
     */
    public TtDownloadListener(SelfRenderBean bean, AdInfo adInfo, AbsAdCallBack callBack) {
        super(adInfo);
        this.mBean = bean;
        this.mCallBack = callBack;
    }
}
