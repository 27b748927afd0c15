/*
 * Load callback for chuanshanjia feed ads that the app renders itself. The whole ad list is
 * converted by CSJProxy and stored in AdInfo, then success is reported; nothing is stored in
 * mCacheListener.
 */
package adsdk.core.request.csj.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.scj.CSJRequestManager;
import com.lorvivia.sdk.ad.scj.utils.CSJProxy;

import java.util.List;

/**
 * 穿山甲信息流（自渲染）加载：广告转成自渲染列表存入AdInfo后加载成功
 */
public class SelfRenderLoadListener extends CSJAdLoadListener implements TTAdNative.FeedAdListener {
    public SelfRenderLoadListener(CSJRequestManager requestManager, AbsAdCallBack absAdCallBack, AdInfo adInfo) {
        super(requestManager, absAdCallBack, adInfo);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (isEmpty(ads)) {
            return;
        }
        // Unlike loadSuccess, this keeps every ad in the list, not only the first.
        mAdInfo.mCacheObject = CSJProxy.buildSelfRenderList(mAdInfo, mAbsAdCallBack, ads);
        mAbsAdCallBack.onAdLoadSuccess(mAdInfo);
    }
}
