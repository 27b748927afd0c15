/*
 * Stand-in for the chuanshanjia ad SDK's loader TTAdNative (that SDK is served by no registry). Each
 * load answers on the main looper with ads made from the AdSlot (code id, count, sizes,
 * orientation); a slot without a code id is refused through onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_NO_CODE_ID = -1;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The real SDK's listener also has onFullScreenVideoCached, called once the video is
     * downloaded; this stub has no such call.
     */
    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    /**
     * The real listener also has onTimeout, for a splash ad not loaded in time; this stub never
     * times out.
     */
    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (!refused(slot, listener)) {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            mHandler.post(() -> listener.onFullScreenVideoAdLoad(ad));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!refused(slot, listener)) {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            mHandler.post(() -> listener.onRewardVideoAdLoad(ad));
        }
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (!refused(slot, listener)) {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.mAdCount, 1); i++) {
                ads.add(new TTFeedAd(mContext, slot, i));
            }
            mHandler.post(() -> listener.onFeedAdLoad(ads));
        }
    }

    /** The ad is made at once, so it always comes before the timeout. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        if (!refused(slot, listener)) {
            TTSplashAd ad = new TTSplashAd(mContext, slot);
            mHandler.post(() -> listener.onSplashAdLoad(ad));
        }
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (!refused(slot, listener)) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(slot.mAdCount, 1); i++) {
                ads.add(new TTNativeExpressAd(mContext, slot, i));
            }
            mHandler.post(() -> listener.onNativeExpressAdLoad(ads));
        }
    }

    /**
     * Only an empty code id fails here; the real SDK fetches from its server and can report other
     * errors.
     */
    private boolean refused(AdSlot slot, ErrorListener listener) {
        if (!TextUtils.isEmpty(slot.mCodeId)) {
            return false;
        }
        mHandler.post(() -> listener.onError(ERROR_NO_CODE_ID, "code id is empty"));
        return true;
    }
}
