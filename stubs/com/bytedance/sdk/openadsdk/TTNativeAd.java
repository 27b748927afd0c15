/*
 * Stand-in for the chuanshanjia ad SDK's self-render ad data (that SDK is served by no registry),
 * made from the slot: the index picks the image mode (big, small, group of three, video) and every
 * second ad is an app download. Registered views report the show once attached to a window and
 * their clicks; a creative click on a download ad runs the download listener to finished (the
 * stand-in fetches no app).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIns;

public class TTNativeAd {
    static final int[] IMAGE_MODES = {3, 2, 4, 5};
    static final int INTERACTION_BROWSER = 3;
    static final int INTERACTION_DOWNLOAD = 4;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final Handler mHandler = new Handler(Looper.getMainLooper());
    final int mImageMode;
    View mAdView;
    private final String mTitle;
    private final String mFileName;
    private final int mInteractionType;
    private final List<TTImage> mImageList = new ArrayList<>();
    private final TTImage mIcon;
    private final Bitmap mAdLogo;
    private TTAppDownloadListener mDownloadListener;

    TTNativeAd(Context context, AdSlot slot, int index) {
        mImageMode = IMAGE_MODES[index % IMAGE_MODES.length];
        mInteractionType = index % 2 == 1 ? INTERACTION_DOWNLOAD : INTERACTION_BROWSER;
        mTitle = slot.mCodeId + " #" + (index + 1);
        mFileName = slot.mCodeId + "_" + (index + 1) + ".apk";
        int images = mImageMode == 4 ? 3 : 1;
        for (int i = 0; i < images; i++) {
            mImageList.add(new TTImage(context, slot.mCodeId + "_" + index + "_" + i, slot.mImageWidth, slot.mImageHeight));
        }
        mIcon = new TTImage(context, slot.mCodeId + "_icon", 72, 72);
        mAdLogo = Bitmap.createBitmap(22, 22, Bitmap.Config.ARGB_8888);
        mAdLogo.eraseColor(Color.DKGRAY);
    }

    public int getImageMode() {
        return mImageMode;
    }

    public List<TTImage> getImageList() {
        return mImageList;
    }

    /** The video view of a video ad (image mode 5), else null. */
    public View getAdView() {
        return mAdView;
    }

    public String getSource() {
        return "";
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return "image mode " + mImageMode;
    }

    public TTImage getIcon() {
        return mIcon;
    }

    public String getButtonText() {
        return "";
    }

    public Bitmap getAdLogo() {
        return mAdLogo;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        AdStandIns.setClicks(clickViews, v -> listener.onAdClicked(v, this));
        AdStandIns.setClicks(creativeViews, v -> {
            listener.onAdCreativeClick(v, this);
            download();
        });
        AdStandIns.whenAttached(container, mHandler, () -> listener.onAdShow(this));
    }

    /** Download ads open nothing in the stand-in; the activity is accepted as given. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    private void download() {
        if (mInteractionType != INTERACTION_DOWNLOAD || mDownloadListener == null) {
            return;
        }
        TTAppDownloadListener listener = mDownloadListener;
        mHandler.post(() -> {
            listener.onDownloadActive(0, 0, mFileName, mTitle);
            listener.onDownloadFinished(0, mFileName, mTitle);
        });
    }
}
