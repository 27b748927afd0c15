/*
 * Stand-in for the baiqingteng ad SDK's XNativeView (that SDK is served by no registry): the real
 * FrameLayout a feed ad's video plays in; render shows the set ad in it.
 */
package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.NativeResponse;

public class XNativeView extends FrameLayout {
    private NativeResponse mNativeItem;

    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setNativeItem(NativeResponse nativeItem) {
        mNativeItem = nativeItem;
    }

    public void render() {
        removeAllViews();
        if (mNativeItem != null) {
            TextView title = new TextView(getContext());
            title.setTextColor(Color.WHITE);
            title.setText(mNativeItem.getTitle());
            addView(title);
        }
    }
}
