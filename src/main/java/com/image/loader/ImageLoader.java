/*
 * Chained wrapper over Glide. with builds a loader from Glide's RequestManager for the context,
 * load starts a request for a URL, apply adds the options, and into starts loading into an
 * ImageView. Calls must come in that order, because apply and into work on the request that load
 * created.
 */
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.image.loader.request.ImageOptions;

import android.graphics.drawable.Drawable;

/**
 * Image loading over Glide: {@code ImageLoader.with(context).load(url).apply(options).into(view)}.
 */
public class ImageLoader {
    private final RequestManager mRequestManager;
    /**
     * Null until load runs, so calling apply or into first throws NullPointerException.
     */
    private RequestBuilder<Drawable> mRequest;

    private ImageLoader(RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageLoader load(String url) {
        mRequest = mRequestManager.load(url);
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        mRequest = mRequest.apply(options.getRequestOptions());
        return this;
    }

    public void into(ImageView view) {
        mRequest.into(view);
    }
}
