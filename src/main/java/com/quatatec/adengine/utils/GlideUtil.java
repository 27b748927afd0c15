package com.quatatec.adengine.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /** Glide must not start loads for an activity that is finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Loads url with corners rounded by radiusDp; defaultRes shows while loading, on error and for
     * an empty url.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int defaultRes, int radiusDp) {
        // Only activities are checked; an application or other context always loads.
        if (context instanceof Activity && !isActivityAlive((Activity) context)) {
            return;
        }
        // The radius is in dp, converted per device. Placeholder, fallback and error share one
        // drawable, so the view is not left empty.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dp2px(context, radiusDp)))
                .placeholder(defaultRes)
                .fallback(defaultRes)
                .error(defaultRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
