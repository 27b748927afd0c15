/*
 * Stand-in for the baiqingteng ad SDK's feed ad (that SDK is served by no registry), made from the
 * ad place id: an app download ad with one picture, a plain PNG in the app's cache folder. The
 * recorded view reports the exposure once attached to a window; a handled click is reported and
 * finishes the download (the stand-in fetches no app), which changes the download status.
 */
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

import standin.AdStandIns;

public class NativeResponse {
    /** Download status before a download started. */
    public static final int STATUS_NOT_STARTED = -1;
    /** Download status of a downloaded app that is not installed. */
    public static final int STATUS_DOWNLOADED = 101;

    public interface AdInteractionListener {
        void onADExposed();

        void onAdClick();

        void onADStatusChanged();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdPlaceId;
    private final String mImageUrl;
    private int mDownloadStatus = STATUS_NOT_STARTED;
    private AdInteractionListener mListener;

    NativeResponse(Context context, String adPlaceId) {
        mAdPlaceId = adPlaceId;
        mImageUrl = AdStandIns.picture(context, "bd_" + adPlaceId, 640, 320);
    }

    public String getTitle() {
        return mAdPlaceId;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    /** null: the picture serves as icon. */
    public String getIconUrl() {
        return null;
    }

    public String getAdMaterialType() {
        return "normal";
    }

    public boolean isDownloadApp() {
        return true;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void recordImpression(View view) {
        AdStandIns.whenAttached(view, mHandler, () -> {
            if (mListener != null) {
                mListener.onADExposed();
            }
        });
    }

    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        mListener = listener;
    }

    public void handleClick(View view) {
        if (mListener != null) {
            mListener.onAdClick();
        }
        if (mDownloadStatus != STATUS_DOWNLOADED) {
            mDownloadStatus = STATUS_DOWNLOADED;
            if (mListener != null) {
                mListener.onADStatusChanged();
            }
        }
    }
}
