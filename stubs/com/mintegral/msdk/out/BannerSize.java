/*
 * Stand-in for the MGT (mintegral) ad SDK's BannerSize (that SDK is served by no registry): the size
 * in dp of a banner; the stand-in draws every kind alike.
 */
package com.mintegral.msdk.out;

public class BannerSize {
    final int mWidth;
    final int mHeight;

    public BannerSize(int type, int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
