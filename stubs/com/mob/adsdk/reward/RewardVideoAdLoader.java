/*
 * Stand-in for the mobtech ad SDK's reward video loader (that SDK is served by no registry). loadAd
 * answers on the main looper with a video made from the ad id and option, then reports it cached;
 * an empty id is refused through onAdError.
 */
package com.mob.adsdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.adsdk.MobAdSdk;

public class RewardVideoAdLoader {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mAdId;
    private final RewardVideoAdListener mListener;
    private final RewardOption mOption;

    public RewardVideoAdLoader(Activity activity, String adId, RewardVideoAdListener listener, RewardOption option) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
        mOption = option;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdId)) {
                mListener.onAdError(MobAdSdk.ERROR_NO_AD_ID, "ad id is empty");
            } else {
                mListener.onAdLoad(new MobRewardVideo(mActivity, mAdId, mListener, mOption));
                mListener.onVideoCached();
            }
        });
    }
}
