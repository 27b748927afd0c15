/*
 * Stand-in for the youlianghui ad SDK's ADSize (that SDK is served by no registry): the size in dp a
 * template ad is asked for; a non-positive value leaves that side to the content.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    final int mWidth;
    final int mHeight;

    public ADSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
