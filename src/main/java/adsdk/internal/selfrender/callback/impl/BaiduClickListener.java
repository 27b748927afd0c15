package adsdk.internal.selfrender.callback.impl;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * A click on the container of a baiqingteng feed ad: the SDK handles it and the registering
 * callback hears of it.
 */
public class BaiduClickListener implements View.OnClickListener {
    public SelfRenderBean mBean;
    public NativeResponse mResponse;
    public View mContainer;
    public AbsAdCallBack mCallBack;

    public BaiduClickListener(SelfRenderBean bean, NativeResponse response, View container, AbsAdCallBack callBack) {
        this.mBean = bean;
        this.mResponse = response;
        this.mContainer = container;
        this.mCallBack = callBack;
    }

    /**
     * The SDK handles the click first, with the container as the clicked view. This happens even
     * when there is no callback to report to.
     */
    @Override
    public void onClick(View v) {
        mResponse.handleClick(mContainer);
        // A null callback only skips the report.
        if (mCallBack != null) {
            mCallBack.onAdClicked(mBean.adInfo);
        }
    }
}
