/*
 * Stand-in for the chuanshanjia ad SDK's TTImage (that SDK is served by no registry): one picture of
 * an ad. The stand-in draws it as a plain PNG of the requested size in the app's cache folder.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TTImage {
    private final String mImageUrl;
    private final int mWidth;
    private final int mHeight;

    TTImage(Context context, String name, int width, int height) {
        mWidth = width;
        mHeight = height;
        File file = new File(context.getCacheDir(), "csj_" + name + "_" + width + "x" + height + ".png");
        if (!file.exists() && width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        mImageUrl = file.exists() ? Uri.fromFile(file).toString() : null;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isValid() {
        return mImageUrl != null && mWidth > 0 && mHeight > 0;
    }
}
