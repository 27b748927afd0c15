/*
 * A plain View that forwards its own window attach and detach callbacks to one optional
 * OnWindowListener, so code that adds it to a container learns when that container enters or
 * leaves a window.
 */
package com.lorvivia.sdk.ad.widget;

import android.content.Context;
import android.view.View;

/**
 * 0x0的View，随广告加入容器，把容器的窗口事件交给广告
 */
public class EmptyView extends View {

    public interface OnWindowListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    public OnWindowListener mOnWindowListener;

    public EmptyView(Context context) {
        super(context);
    }

    public void setOnWindowListener(OnWindowListener listener) {
        this.mOnWindowListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // super runs first in both hooks so the View's own state is updated before the listener
        // reacts; a null listener is simply skipped.
        super.onAttachedToWindow();
        if (mOnWindowListener != null) {
            mOnWindowListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnWindowListener != null) {
            mOnWindowListener.onDetachedFromWindow();
        }
    }
}
