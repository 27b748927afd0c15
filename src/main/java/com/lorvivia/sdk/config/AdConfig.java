/*
 * Holds the SDK settings as public fields copied once from a Builder; the getters just return
 * them, and nothing here checks or normalises the values, so null URLs or channels pass straight
 * through.
 */
package com.lorvivia.sdk.config;

import com.lorvivia.sdk.ad.entity.ScreenOrientation;

/**
 * SDK的配置，业务方在MidasAdSdk.init时传入
 */
public final class AdConfig {
    public String channel;// 渠道
    public String productId;// 产品id
    public String serverUrl;// 策略服务器地址
    public String businessUrl;// 统计上报地址
    public boolean timelyReport;// 统计是否即时上报
    /**
     * This VERIFY initializer is overwritten by the constructor, so the Builder's value is what
     * stays, even a null one.
     */
    public ScreenOrientation screenOrientation = ScreenOrientation.VERTICAL;// 视频广告方向
    public float adLogoRightBottomCorner;// 广告标识右下圆角 dp

    /**
     * The constructor is public, so a config can also be made from a Builder without build(); both
     * copy the same seven fields.
     */
    public AdConfig(Builder builder) {
        this.channel = builder.channel;
        this.productId = builder.productId;
        this.serverUrl = builder.serverUrl;
        this.businessUrl = builder.businessUrl;
        this.timelyReport = builder.timelyReport;
        this.screenOrientation = builder.screenOrientation;
        this.adLogoRightBottomCorner = builder.adLogoRightBottomCorner;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductId() {
        return productId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getBusinessUrl() {
        return businessUrl;
    }

    public boolean isTimelyReport() {
        return timelyReport;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public float getAdLogoRightBottomCorner() {
        return adLogoRightBottomCorner;
    }

    /**
     * 使用构造器模式实现构造函数
     */
    public static class Builder {
        /**
         * Unset fields stay at Java defaults, null strings and a 0 logo corner radius, while
         * timelyReport starts true and the orientation VERTICAL.
         */
        public String channel;
        public String productId;
        public String serverUrl;
        public String businessUrl;
        public boolean timelyReport = true;
        public ScreenOrientation screenOrientation = ScreenOrientation.VERTICAL;
        public float adLogoRightBottomCorner;

        /**
         * Each setter returns this so calls chain, as in new
         * Builder().setChannel(c).setServerUrl(u).build().
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
            return this;
        }

        public Builder setTimelyReport(boolean timelyReport) {
            this.timelyReport = timelyReport;
            return this;
        }

        public Builder setScreenOrientation(ScreenOrientation screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setAdLogoRightBottomCorner(float corner) {
            this.adLogoRightBottomCorner = corner;
            return this;
        }

        /**
         * Each build() makes a new AdConfig from the Builder's current fields, so later changes to
         * the Builder do not touch configs already built.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
