/*
 * Stand-in for the chuanshanjia ad SDK's TTAdConstant (that SDK is served by no registry): the
 * orientation values a video request takes.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
