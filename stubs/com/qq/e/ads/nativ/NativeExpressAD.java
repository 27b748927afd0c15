/*
 * Stand-in for the youlianghui ad SDK's template ad loader (that SDK is served by no registry).
 * loadAD answers on the main looper with that many template views of the requested size (an empty
 * position id is refused); the views report render, show, click and close to the same listener.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final ADSize mSize;
    private final String mPosId;
    private final NativeExpressADListener mListener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        mContext = context;
        mSize = size;
        mPosId = posId;
        mListener = listener;
    }

    /** The stand-in's videos always play muted to the end, so video settings are accepted as given. */
    public void setVideoOption(VideoOption videoOption) {
    }

    /**
     * This stub ignores the limit, while the real loader uses it to cap the length, in seconds, of
     * the video ads it returns.
     */
    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(int count) {
        if (TextUtils.isEmpty(mPosId)) {
            mHandler.post(() -> mListener.onNoAD(AdError.noPositionId()));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            views.add(new NativeExpressADView(mContext, mPosId + " #" + (i + 1), mSize, mListener));
        }
        mHandler.post(() -> mListener.onADLoaded(views));
    }
}
