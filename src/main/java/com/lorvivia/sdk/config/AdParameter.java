/*
 * Holds the values one ad request needs: activity, position id, optional container, self-render
 * layout id, request count, cache flag and width. It is filled through Builder, whose build()
 * passes itself to the constructor, which copies every builder field and swaps a zero width for
 * AdContextProvider.getDefaultWidth(). Fields stay public and several have setters, so values can
 * still change after build, e.g. the container that showAd reads through getViewContainer.
 */
package com.lorvivia.sdk.config;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import unnamed.AdContextProvider;

/**
 * 广告参数封装类
 */
public final class AdParameter {
    /**
     * 广告所在的activity
     */
    public Activity activity;

    /**
     * 广告位ID
     */
    public String adPositionId;

    /**
     * 传入广告容器
     */
    public ViewGroup mViewContainer;

    /**
     * 自渲染布局ID
     */
    public int mLayoutId;

    /**
     * 请求广告的张数，支持同时拉去多条广告，默认1
     */
    public int requestListCount = 1;

    /**
     * 缓存自渲染对象，默认为true
     */
    public boolean needSelfRenderCache = true;

    /**
     * 广告的宽度
     */
    public int viewWidth;

    /**
     * 构造函数
     *
     * @param builder 构造器AdParameter.Builder
     */
    public AdParameter(Builder builder) {
        // Values are copied, so changing the builder after build() leaves this object alone,
        // though the activity and container objects themselves are shared.
        this.activity = builder.activity;
        this.adPositionId = builder.adPositionId;
        this.mViewContainer = builder.mViewContainer;
        this.mLayoutId = builder.mLayoutId;
        this.requestListCount = builder.requestListCount;
        this.needSelfRenderCache = builder.needSelfRenderCache;
        this.viewWidth = builder.viewWidth;
        // Zero means the width was never set, e.g. a builder width of 0 becomes the default width;
        // a negative width is kept unchanged.
        if (this.viewWidth == 0) {
            this.viewWidth = AdContextProvider.getDefaultWidth();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public ViewGroup getViewContainer() {
        return mViewContainer;
    }

    /**
     * Lets the container be set or swapped after build, before the ad is shown.
     */
    public void setViewContainer(ViewGroup viewContainer) {
        this.mViewContainer = viewContainer;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public void setLayoutId(@LayoutRes int layoutId) {
        this.mLayoutId = layoutId;
    }

    public int getRequestListCount() {
        return requestListCount;
    }

    public void setRequestListCount(int requestListCount) {
        this.requestListCount = requestListCount;
    }

    public boolean isNeedSelfRenderCache() {
        return needSelfRenderCache;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * 使用构造器模式实现构造函数
     */
    public static class Builder {
        /**
         * Left at 0 unless setViewWidth is called, which makes the built object use the default
         * width.
         */
        public int viewWidth;

        /**
         * Activity and position id are the only values the builder requires; the rest keep their
         * defaults.
         */
        public Builder(Activity activity, String adPositionId) {
            this.activity = activity;
            this.adPositionId = adPositionId;
        }

        public Activity activity;

        public String adPositionId;

        public ViewGroup mViewContainer;

        public int mLayoutId;

        public int requestListCount = 1;

        public boolean needSelfRenderCache = true;

        /**
         * 设置广告容器
         *
         * @param viewContainer banner广告和开屏广告填写
         */
        public Builder setViewContainer(ViewGroup viewContainer) {
            this.mViewContainer = viewContainer;
            return this;
        }

        /**
         * 自渲染布局文件
         */
        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.mLayoutId = layoutId;
            return this;
        }

        /**
         * 设置请求广告的张数，默认1
         */
        public Builder setRequestListCount(int requestListCount) {
            this.requestListCount = requestListCount;
            return this;
        }

        /**
         * 设置是否需要缓存自渲染对象,默认为true
         *
         * @param needCache 不传为true
         */
        public Builder setNeedSelfRenderCache(boolean needCache) {
            this.needSelfRenderCache = needCache;
            return this;
        }

        /**
         * 设置广告的宽度
         *
         * @param width 为0时使用默认宽度，选填
         */
        public Builder setViewWidth(int width) {
            this.viewWidth = width;
            return this;
        }

        /**
         * 根据构造器构造构造函数
         */
        public AdParameter build() {
            // Each call makes a new AdParameter, so one builder can produce several.
            return new AdParameter(this);
        }
    }
}
