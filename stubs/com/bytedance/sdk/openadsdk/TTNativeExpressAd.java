/*
 * Stand-in for the chuanshanjia ad SDK's template (express) ad (that SDK is served by no registry).
 * Its view is a real FrameLayout of the accepted size holding the ad's label and an "x" that
 * dislikes it. render reports the size on the main looper; the view reports its show when it is
 * attached to a window and a click when it is clicked; destroy lets go of view and listeners.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdStandIns;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial (interaction) ad, which is also told when it is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final float mWidth;
    private final float mHeight;
    private FrameLayout mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        mWidth = slot.mExpressWidth;
        if (slot.mExpressHeight > 0) {
            mHeight = slot.mExpressHeight;
        } else {
            mHeight = slot.mImageWidth > 0 ? slot.mExpressWidth * slot.mImageHeight / slot.mImageWidth : slot.mExpressWidth / 2;
        }
        mView = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText(slot.mCodeId + " #" + (index + 1));
        mView.addView(label);
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setOnClickListener(v -> dislike());
        mView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, 0);
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(v, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return mView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** Nothing is downloaded before a click, so the listener hears the idle state. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            listener.onIdle();
        }
    }

    /** Reports the rendered size (dp) on the main looper, or a failure once destroyed. */
    public void render() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (mView == null) {
                mListener.onRenderFail(null, "ad destroyed", -1);
            } else {
                mListener.onRenderSuccess(mView, mWidth, mHeight);
            }
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /** Shows the view in a dialog over the activity; dismissing it tells an AdInteractionListener. */
    public void showInteractionExpressAd(Activity activity) {
        detach();
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView);
        mDialog.setOnDismissListener(d -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        mDialog.show();
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
        detach();
        mView = null;
        mListener = null;
        mDislikeCallback = null;
    }

    private void dislike() {
        if (mDislikeCallback != null) {
            mDislikeCallback.onSelected(0, "close");
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void detach() {
        AdStandIns.detach(mView);
    }
}
