package com.image.loader.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options of one image load: transformations, in order, and the images shown while loading, for a
 * null address and on failure.
 */
public class ImageOptions {
    /**
     * RequestOptions calls return the options to use, so each result is stored back.
     */
    private RequestOptions mOptions = new RequestOptions();

    @SafeVarargs
    public final ImageOptions transform(Transformation<Bitmap>... transformations) {
        // Each call replaces earlier transforms. Everything passed in one call runs in order as
        // one MultiTransformation, for example crop then round corners.
        mOptions = mOptions.transform(new MultiTransformation<>(transformations));
        return this;
    }

    public ImageOptions placeholder(int resId) {
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public ImageOptions fallback(int resId) {
        mOptions = mOptions.fallback(resId);
        return this;
    }

    public ImageOptions error(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public RequestOptions getRequestOptions() {
        return mOptions;
    }
}
