/*
 * Stand-in for the baiqingteng ad SDK's feed loader (that SDK is served by no registry). loadFeedAd
 * answers on the main looper with one feed ad made from the ad place id; an empty id is refused
 * through onNativeFail.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

public class BaiduNativeManager {

    public interface NativeLoadListener {
        void onNativeLoad(java.util.List<NativeResponse> responses);

        void onNativeFail(NativeErrorCode errorCode);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mAdPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        mContext = context;
        mAdPlaceId = adPlaceId;
    }

    /** The request parameters only narrow a real SDK's choice; the stand-in takes them as given. */
    public void loadFeedAd(Object requestParameters, NativeLoadListener listener) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdPlaceId)) {
                listener.onNativeFail(NativeErrorCode.CONFIG_ERROR);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(mContext, mAdPlaceId)));
            }
        });
    }
}
