package com.pelvivel.jk.weather.modules.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a pushed ad at the top of the screen. It takes the taps on its own area, so only taps
 * outside the ad reach the page behind it.
 */
public class PushAdFrameLayout extends FrameLayout {

    public PushAdFrameLayout(Context context) {
        this(context, null);
    }

    public PushAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As clickable, the frame consumes touches on its own area even where no child handles
        // them.
        setClickable(true);
    }
}
