/*
 * A text label marking ad content: white 9sp text centred on a translucent black background. It is
 * styled in code, so it needs no layout attributes.
 */
package com.quatatec.adengine.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The small "广告" (ad) label laid over an ad's picture. */
public class AdLogoView extends AppCompatTextView {

    public AdLogoView(Context context) {
        this(context, null);
    }

    /**
     * Attributes from XML are applied by super and then overwritten by the fixed styling below;
     * 0x66000000 is black at alpha 0x66.
     */
    public AdLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("广告");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x66000000);
        setGravity(Gravity.CENTER);
    }
}
