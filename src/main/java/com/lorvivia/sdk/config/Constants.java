/*
 * Fixed string labels, one per ad source channel, shared as public static final constants.
 */
package com.lorvivia.sdk.config;

/**
 * 广告渠道常量类
 */
public class Constants {
    public static final String AD_SOURCE_FROM_YLH = "youlianghui";
    public static final String AD_SOURCE_FROM_CSJ = "chuanshanjia";
    public static final String AD_SOURCE_FROM_BAIDU = "baiqingteng";
    public static final String AD_SOURCE_FROM_MS = "meishu";
    public static final String AD_SOURCE_FROM_MGT = "MGT";
    public static final String AD_SOURCE_FROM_MOB_TECH = "mobtech";
}
