/*
 * Stand-in for the youlianghui ad SDK's template ad view (that SDK is served by no registry): a real
 * FrameLayout of the requested size with the ad's label and an "x". render reports success on the
 * main looper; attached to a window it reports its show; a click is reported; the "x" removes it and
 * reports the close; destroy lets go of its content and listener.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIns;

public class NativeExpressADView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, String label, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        if (size.mWidth > 0) {
            setMinimumWidth((int) (size.mWidth * density));
        }
        if (size.mHeight > 0) {
            setMinimumHeight((int) (size.mHeight * density));
        }
        TextView text = new TextView(context);
        text.setText(label);
        addView(text);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setOnClickListener(v -> {
            AdStandIns.detach(this);
            if (mListener != null) {
                mListener.onADClosed(this);
            }
        });
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onADClicked(this);
            }
        });
    }

    public void render() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (getChildCount() == 0) {
                mListener.onRenderFail(this);
            } else {
                mListener.onRenderSuccess(this);
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
        mListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onADExposure(this);
        }
    }
}
