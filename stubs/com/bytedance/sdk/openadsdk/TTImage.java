/*
 * Stand-in for the chuanshanjia ad SDK's TTImage (that SDK is served by no registry): one picture of
 * an ad. The stand-in draws it as a plain PNG of the requested size in the app's cache folder.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIns;

public class TTImage {
    private final String mImageUrl;
    private final int mWidth;
    private final int mHeight;

    TTImage(Context context, String name, int width, int height) {
        mWidth = width;
        mHeight = height;
        mImageUrl = AdStandIns.picture(context, "csj_" + name, width, height);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isValid() {
        return mImageUrl != null && mWidth > 0 && mHeight > 0;
    }
}
