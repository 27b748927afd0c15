package com.lorvivia.sdk.ad.entity;

/**
 * 广告类型，adType为策略服务器返回的值
 */
public enum AdType {
    SPLASH("splash"),// 开屏
    BANNER("banner"),// 横幅
    INTERACTION("interaction"),// 插屏
    FULL_SCREEN_VIDEO("full_screen_video"),// 全屏视频
    REWARD_VIDEO("reward_video"),// 激励视频
    NATIVE_TEMPLATE("native_template"),// 模板
    SELF_RENDER("self_render"),// 自渲染
    BUOY("buoy");// 浮标

    /**
     * This string, not the enum name, is matched against AdInfo.mAdType in
     * IAdRequestManager.requestAd.
     */
    public final String adType;

    AdType(String adType) {
        this.adType = adType;
    }
}
