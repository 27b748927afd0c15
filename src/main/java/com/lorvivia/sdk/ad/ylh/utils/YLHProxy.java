/*
 * Initializes the com.qq.e ad SDK with an app id and shows ads that were already loaded and cached
 * on an AdInfo. showAd picks a branch by matching the AdInfo's type string, casts mCacheObject to
 * the SDK object for that type, and either places it in the parameter's container, shows it over
 * the parameter's activity, or hands it to the callback. buildSelfRenderList turns
 * NativeUnifiedADData results into SelfRenderBean objects, and showAd expects the SELF_RENDER
 * cache object to be such a list. The static sYlhLocalAppId lets repeated init calls with the same
 * id skip work, and init errors are swallowed while show errors go to callBack.onAdError.
 */
package com.lorvivia.sdk.ad.ylh.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.ScreenOrientation;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdParameter;

import adsdk.core.ylh.splash.view.listener.SplashPreDrawListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;
import unnamed.AdContextProvider;
import unnamed.AdLogger;
import unnamed.KeyValueStore;

public class YLHProxy {
    /**
     * Last id passed to init(String, boolean); compared there to skip a repeat init and written in
     * its finally block, so it changes even when initialization throws.
     */
    public static String sYlhLocalAppId;

    /**
     * 初始化腾讯广告
     */
    public static void init(String ylhAppId, boolean isThirdInit) {
        if (!TextUtils.isEmpty(ylhAppId)) {
            try {
                if (isThirdInit) {
                    init(ylhAppId);
                } else {
                    // Unless isThirdInit forces it, the SDK is initialized only when the id
                    // differs from the last one, e.g. two calls with the same id initialize once.
                    if (!TextUtils.equals(sYlhLocalAppId, ylhAppId)) {
                        init(ylhAppId);
                        // The new id is saved under a fixed key after the init call, which itself
                        // swallows its own errors.
                        KeyValueStore.put("midas_ylh_app_id_key", ylhAppId);
                    }
                }
            } catch (Exception e) {
                //on init error
            } finally {
                // Runs on every path, including the isThirdInit branch, so a later non-third call
                // with the same id skips initialization.
                sYlhLocalAppId = ylhAppId;
            }
        }
    }

    /**
     * 广点通广告展示
     */
    public static void showAd(AdInfo adInfo, AbsAdCallBack callBack) {
        // Any exception in the dispatch, such as a ClassCastException when mCacheObject does not
        // match the type or a null container or activity, ends up as onAdError.
        try {
            String adType = adInfo.mAdType;
            AdParameter adParameter = adInfo.getAdParameter();
            ViewGroup viewGroup = adParameter.getViewContainer();
            // The container is cleared before the splash is shown so only the splash occupies it.
            if (TextUtils.equals(adType, AdType.SPLASH.adType)) {
                viewGroup.removeAllViews();
                SplashAD splashAd = (SplashAD) adInfo.mCacheObject;
                // isAttachedToWindow exists only from API 19, so older devices show the splash
                // directly without the attachment check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (viewGroup.isAttachedToWindow()) {
                        //addView方式展示广告
                        splashAd.showAd(viewGroup);
                    } else {
                        //容器尚未附加到窗口，等到绘制前再展示广告
                        ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
                        viewTreeObserver.addOnPreDrawListener(new SplashPreDrawListener(viewGroup, splashAd));
                    }
                } else {
                    splashAd.showAd(viewGroup);
                }
            } else if (TextUtils.equals(adType, AdType.BANNER.adType)) {
                UnifiedBannerView bannerView = (UnifiedBannerView) adInfo.mCacheObject;
                // A View that still has a parent cannot be added elsewhere, so every child of the
                // banner's old parent is removed first, not only the banner.
                if (bannerView != null && bannerView.getParent() != null && bannerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) bannerView.getParent()).removeAllViews();
                }
                viewGroup.removeAllViews();
                viewGroup.addView(bannerView);
            } else if (TextUtils.equals(adType, AdType.INTERACTION.adType)) {
                UnifiedInterstitialAD iad = (UnifiedInterstitialAD) adInfo.mCacheObject;
                iad.close();
                iad.showAsPopupWindow(adParameter.getActivity());
            } else if (TextUtils.equals(adType, AdType.FULL_SCREEN_VIDEO.adType)) {
                UnifiedInterstitialAD iad = (UnifiedInterstitialAD) adInfo.mCacheObject;
                iad.showFullScreenAD(adParameter.getActivity());
            } else if (TextUtils.equals(adType, AdType.REWARD_VIDEO.adType)) {
                Activity activity = adParameter.getActivity();
                // Orientation is locked before the video shows: landscape when the config is
                // HORIZONTAL, portrait in every other case.
                activity.setRequestedOrientation(AdSdkConfig.adConfig.getScreenOrientation() == ScreenOrientation.HORIZONTAL ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                RewardVideoAD rewardVideoAD = (RewardVideoAD) adInfo.mCacheObject;
                rewardVideoAD.showAD();
            } else if (TextUtils.equals(adType, AdType.NATIVE_TEMPLATE.adType)) {
                NativeExpressADView adView = (NativeExpressADView) adInfo.mCacheObject;
                // With a container the express view goes straight into it; without one it is
                // wrapped in a TemplateView filling both dimensions and passed to
                // callBackNativeTemplateView for the caller to place.
                if (viewGroup != null) {
                    if (adView != null && adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                } else {
                    TemplateView templateView = new TemplateView(AdContextProvider.getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    templateView.addView(adView, params);
                    templateView.setObject(adView);
                    callBack.callBackNativeTemplateView(adInfo, templateView);
                }
            } else if (TextUtils.equals(adType, AdType.SELF_RENDER.adType)) {
                @SuppressWarnings("unchecked") List<SelfRenderBean> renderList = (List<SelfRenderBean>) adInfo.mCacheObject;
                // Only a non-empty list is delivered, and only then is the frequency-control count
                // for the strategy's adId raised.
                if (renderList != null && renderList.size() > 0) {
                    callBack.callBackRenderList(adInfo, renderList);
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
                AdLogger.log("call back render list :" + adInfo.mParallelStrategy.adUnion + "render size : " + renderList.size());
            }
        } catch (Exception e) {
            // Every failure is reported with the same AD_SHOW_FAILED code and message, so the
            // cause is not passed on.
            callBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        }
    }

    /**
     * A null or empty id is ignored; initWith uses the context from AdContextProvider, and any
     * exception is swallowed, so callers cannot tell whether it worked.
     */
    public static void init(String ylhAppId) {
        if (!TextUtils.isEmpty(ylhAppId)) {
            try {
                GDTADManager.getInstance().initWith(AdContextProvider.getContext(), ylhAppId);
            } catch (Exception e) {
                //on init error
            }
        }
    }

    /**
     * Produces one bean per ad in input order; adDataList must not be null. Null or empty title,
     * description and image URL become "" so the bean never holds null for them.
     */
    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo, AbsAdCallBack callBack, List<NativeUnifiedADData> adDataList) {
        List<SelfRenderBean> renderList = new ArrayList<>();
        for (NativeUnifiedADData ad : adDataList) {
            final SelfRenderBean renderBean = new SelfRenderBean();
            renderBean.setTitle(TextUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle());
            renderBean.setDescription(TextUtils.isEmpty(ad.getDesc()) ? "" : ad.getDesc());
            renderBean.setImgUrl(TextUtils.isEmpty(ad.getImgUrl()) ? "" : ad.getImgUrl());
            // Stays BIG_IMG_TYPE for any pattern value the switch below does not list.
            AdPatternType adPatternType = AdPatternType.BIG_IMG_TYPE;
            int patternType = ad.getAdPatternType();
            // 获取海报内容
            List<String> imgList = new ArrayList<>();
            // The image URLs are copied into a new list that the bean keeps.
            if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                for (String s : ad.getImgList()) {
                    imgList.add(s);
                }
            }
            // When the ad has no main image URL, the first list image stands in for it.
            if (TextUtils.isEmpty(renderBean.getImgUrl()) && imgList.size() > 0) {
                renderBean.setImgUrl(imgList.get(0));
            }
            renderBean.setImgList(imgList);
            // Values 1 and 4 choose big or small image by size, 2 makes a video bean, 3 needs at
            // least three images for THREE_IMG_TYPE and otherwise falls back to the 1 and 4 rule.
            switch (patternType) {
                case 1:
                case 4:
                    // Only exactly 1280x720 counts as big; 1280x721 or 720x1280 give
                    // SMALL_IMG_TYPE.
                    if (ad.getPictureWidth() == 1280 && ad.getPictureHeight() == 720) {
                        adPatternType = AdPatternType.BIG_IMG_TYPE;
                    } else {
                        adPatternType = AdPatternType.SMALL_IMG_TYPE;
                    }
                    // Here the first list image replaces the main URL even when the ad supplied a
                    // non-empty one.
                    if (imgList.size() > 0) {
                        renderBean.setImgUrl(imgList.get(0));
                    }
                    break;
                case 2:
                    adPatternType = AdPatternType.VIDEO_TYPE;
                    // A MediaView sized MATCH_PARENT both ways is created with the provider's
                    // context and stored as the bean's video view.
                    FrameLayout container = new MediaView(AdContextProvider.getContext());
                    container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    renderBean.setVideoView(container);
                    break;
                case 3:
                    // With two images the size rule decides big or small; with three or more the
                    // bean becomes THREE_IMG_TYPE and keeps its main URL.
                    if (imgList.size() < 3) {
                        if (ad.getPictureWidth() == 1280 && ad.getPictureHeight() == 720) {
                            adPatternType = AdPatternType.BIG_IMG_TYPE;
                        } else {
                            adPatternType = AdPatternType.SMALL_IMG_TYPE;
                        }
                        if (imgList.size() > 0) {
                            renderBean.setImgUrl(imgList.get(0));
                        }
                    } else {
                        adPatternType = AdPatternType.THREE_IMG_TYPE;
                    }
                    break;
            }
            renderBean.setAdPatternType(adPatternType);
            renderBean.setIconUrl(ad.getIconUrl() != null ? ad.getIconUrl() : "");
            // App ads get a download label and others a view-details label, and the download flag
            // mirrors the same isAppAd check.
            renderBean.setButtonText(ad.isAppAd() ? "立即下载" : "查看详情");
            renderBean.setDownloadType(ad.isAppAd());
            renderBean.setAdFrom(adInfo.mParallelStrategy.adUnion);
            // The bean keeps the SDK ad, the AdInfo and the callback together.
            renderBean.setObject(ad, adInfo, callBack);
            renderList.add(renderBean);
        }
        return renderList;
    }
}
