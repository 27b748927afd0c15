/*
 * Image view that first measures itself normally. When a positive height ratio is set, it keeps
 * the measured width and replaces the height with the width times the ratio; a ratio of zero or
 * less leaves normal measuring in place.
 */
package com.comm.libary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose height is its width times the height ratio (when one is set). */
public class RatioImageView extends AppCompatImageView {
    private float mHeightRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(float ratio) {
        // Changing the ratio requests a new layout so the new height takes effect; setting the
        // same value skips it.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeightRatio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates, so width 300 and ratio 0.5625 give 168 (168.75 cut down). In
            // this case the parent's height spec is ignored.
            setMeasuredDimension(width, (int) (width * mHeightRatio));
        }
    }
}
