/*
 * Orientation choice for video ads: vertical or horizontal.
 */
package com.lorvivia.sdk.ad.entity;

/**
 * 视频广告的屏幕方向
 */
public enum ScreenOrientation {
    VERTICAL,
    HORIZONTAL
}
