package com.lorvivia.sdk.ad.entity;

/**
 * 自渲染广告的样式
 */
public enum AdPatternType {
    BIG_IMG_TYPE,// 大图
    SMALL_IMG_TYPE,// 小图
    THREE_IMG_TYPE,// 三图
    VIDEO_TYPE// 视频
}
