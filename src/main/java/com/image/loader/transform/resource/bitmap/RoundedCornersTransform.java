/*
 * Glide bitmap transformation that rounds the corners with a fixed pixel radius through
 * TransformationUtils.roundedCorners. equals, hashCode and the disk cache key all depend only on
 * the class and the radius. Glide therefore treats two instances with the same radius as one
 * transformation in its memory and disk caches.
 */
package com.image.loader.transform.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds the image's corners with the given radius in pixels. */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final byte[] ID = RoundedCornersTransform.class.getName().getBytes(StandardCharsets.UTF_8);
    private final int mRadius;

    public RoundedCornersTransform(int roundingRadius) {
        this.mRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: instances with the same radius give the same hash, and radii 8 and 9
        // give hashes that differ by 1.
        return 31 * RoundedCornersTransform.class.getName().hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Writes the radius as four big-endian bytes after the class name; for example, radius 8
        // adds 00 00 00 08, so each radius gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
