/*
 * Stand-in for the youlianghui ad SDK's NativeAdContainer (that SDK is served by no registry): the
 * real FrameLayout a native ad's views are bound in.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
