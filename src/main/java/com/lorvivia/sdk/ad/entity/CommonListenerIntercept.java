/*
 * Shared state of an ad network listener: the AdInfo and the callback that events are reported to.
 * Loading starts with the strategy layer's callback, and setAbsAdCallBack swaps in the show
 * callback and marks the listener as showing.
 */
package com.lorvivia.sdk.ad.entity;

import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * 联盟监听的公共部分：加载时回调到策略层，展示时换成展示的回调
 */
public class CommonListenerIntercept {
    public AdInfo mAdInfo;
    public AbsAdCallBack mAbsAdCallBack;
    public boolean isToShowStatus = false;// 是否已进入展示

    public CommonListenerIntercept(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        this.mAdInfo = adInfo;
        this.mAbsAdCallBack = absAdCallBack;
    }

    /**
     * 展示时调用：之后的事件回调给展示的回调
     */
    public void setAbsAdCallBack(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        this.mAdInfo = adInfo;
        this.mAbsAdCallBack = absAdCallBack;
        this.isToShowStatus = true;
    }
}
