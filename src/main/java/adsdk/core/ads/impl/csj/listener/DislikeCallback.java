/*
 * Handles the dislike choice for a chuanshanjia template ad that is shown inside the caller's
 * container. A selection empties the container and sends the business callback a close for the
 * same AdInfo; cancelling does nothing.
 */
package adsdk.core.ads.impl.csj.listener;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * 穿山甲容器内模板广告的"不喜欢"：清空容器并回调关闭
 */
public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AdInfo mAdInfo;
    public final AbsAdCallBack mAbsAdCallBack;

    public DislikeCallback(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        this.mAdInfo = adInfo;
        this.mAbsAdCallBack = absAdCallBack;
    }

    @Override
    public void onSelected(int position, String value) {
        ViewGroup container = mAdInfo.mAdParameter.getViewContainer();
        // A missing container is skipped, so the close is still reported.
        if (container != null) {
            container.removeAllViews();
        }
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    @Override
    public void onCancel() {
    }
}
