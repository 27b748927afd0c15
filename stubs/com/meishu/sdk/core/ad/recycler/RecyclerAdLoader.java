/*
 * Stand-in for the meishu ad SDK's feed loader (that SDK is served by no registry). loadAd answers
 * on the main looper with the asked number of feed ads made from the position id; an empty id is
 * refused through onAdError.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {
    /** The code a load without a position id is refused with. */
    public static final int ERROR_NO_POS_ID = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final String mPosId;
    private final int mAdCount;
    private final RecyclerAdListener mListener;

    public RecyclerAdLoader(Activity activity, String posId, int adCount, RecyclerAdListener listener) {
        mActivity = activity;
        mPosId = posId;
        mAdCount = adCount;
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onAdError(ERROR_NO_POS_ID, "position id is empty");
                return;
            }
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(mAdCount, 1); i++) {
                ads.add(new RecyclerAdData(mActivity, mPosId, i, mListener));
            }
            mListener.onAdLoaded(ads);
        });
    }
}
