/*
 * Stand-in for the MGT (mintegral) ad SDK's native loader (that SDK is served by no registry). load
 * answers on the main looper with the asked number of campaigns made from the unit id (an empty unit
 * id is refused through onAdLoadError). A registered view reports the impression once attached to a
 * window and its clicks; release lets go of views and listener.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIns;

public class MtgNativeHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mUnitId;
    private final int mAdNum;
    private final List<View> mViews = new ArrayList<>();
    private NativeListener.NativeAdListener mListener;

    public MtgNativeHandler(Context context, String unitId, int adNum) {
        mContext = context;
        mUnitId = unitId;
        mAdNum = adNum;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onAdLoadError("unit id is empty");
                return;
            }
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 0; i < Math.max(mAdNum, 1); i++) {
                campaigns.add(new CampaignEx(mContext, mUnitId, i));
            }
            mListener.onAdLoaded(campaigns, 0);
        });
    }

    public void registerView(View view, Campaign campaign) {
        mViews.add(view);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClick(campaign);
            }
        });
        AdStandIns.whenAttached(view, mHandler, () -> {
            if (mListener != null) {
                mListener.onLoggingImpression(0);
            }
        });
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        AdStandIns.setClicks(mViews, null);
        mViews.clear();
        mListener = null;
    }
}
