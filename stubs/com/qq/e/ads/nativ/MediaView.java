/*
 * Stand-in for the youlianghui ad SDK's MediaView (that SDK is served by no registry): the real
 * FrameLayout a native ad's video is bound into.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
