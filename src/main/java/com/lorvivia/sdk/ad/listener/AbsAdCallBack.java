package com.lorvivia.sdk.ad.listener;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.widget.TemplateView;

import java.util.List;

/**
 * 广告回调，业务方按需重写
 */
public abstract class AbsAdCallBack {

    /** 广告加载成功 */
    public void onAdLoadSuccess(AdInfo adInfo) {
    }

    /** 广告加载或展示出错 */
    public void onAdError(AdInfo adInfo, int errorCode, String errorMsg) {
    }

    /** 广告位整体出错（参数、网络、全部联盟失败） */
    public void onShowError(int errorCode, String errorMsg) {
    }

    /** 即将展示 */
    public void onReadyToShow(AdInfo adInfo) {
    }

    /** 广告曝光 */
    public void onAdShow(AdInfo adInfo) {
    }

    /** 广告点击 */
    public void onAdClicked(AdInfo adInfo) {
    }

    /** 广告关闭 */
    public void onAdClose(AdInfo adInfo) {
    }

    /** 视频播放完成 */
    public void onAdVideoComplete(AdInfo adInfo) {
    }

    /** 激励视频奖励 */
    public void onVideoRewardEvent(AdInfo adInfo) {
    }

    /** 跳过视频 */
    public void onAdSkippedVideo(AdInfo adInfo) {
    }

    /** 自渲染广告数据 */
    public void callBackRenderList(AdInfo adInfo, List<SelfRenderBean> renderList) {
    }

    /** 没有容器时的模板广告View */
    public void callBackNativeTemplateView(AdInfo adInfo, TemplateView templateView) {
    }
}
