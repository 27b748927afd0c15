/*
 * Stand-in for the youlianghui ad SDK's self-render ad loader (that SDK is served by no registry).
 * loadData answers on the main looper with that many ads (an empty position id is refused).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mPosId;
    private final NativeADUnifiedListener mListener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
    }

    /** The stand-in's videos always play muted to the end, so video settings are accepted as given. */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        if (TextUtils.isEmpty(mPosId)) {
            mHandler.post(() -> mListener.onNoAD(AdError.noPositionId()));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new NativeUnifiedADData(mContext, mPosId, i));
        }
        mHandler.post(() -> mListener.onADLoaded(ads));
    }
}
