/*
 * Static helpers for the Baidu integration: they register the app id with the SDK while
 * remembering the last id, turn feed responses into SelfRenderBean objects, and show a cached ad
 * according to the AdInfo's type. BdNativeAdListener stores the bean list built here in
 * mCacheObject, and showAd later hands it to callBackRenderList. A splash is shown from
 * mExtraCacheObject and a reward video from mCacheObject.
 */
package com.lorvivia.sdk.ad.bd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.mob.adsdk.reward.MobRewardVideo;
import com.qq.e.comm.util.ResourceUtil;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.LogoLabelLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdContextProvider;
import unnamed.AdErrorCode;
import unnamed.AdLogger;
import unnamed.KeyValueStore;

public class BdTechProxy {

    /**
     * The last id given to the two-argument init. It is assigned in a finally block, so an id
     * whose init failed still counts as current and is not retried unless forced.
     */
    public static String sBQTLocalAppId;

    /**
     * Maps the download status to button text. Statuses 0 to 100 show progress, so 42 gives
     * 下载中：42%. Statuses 101 to 104 give install, continue, launch and redownload, and any other
     * status gives the default download label. Non-download ads get the details label, and a null
     * response gives an empty string.
     */
    public static String getBtnText(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return "";
        }
        String buttonText = "";
        if (nativeResponse.isDownloadApp()) { // APP下载类广告
            int status = nativeResponse.getDownloadStatus();
            if (status >= 0 && status <= 100) {
                buttonText =  "下载中：" + status + "%";
            } else if (status == 101) {
                buttonText = "点击安装";
            } else if (status == 102) {
                buttonText = "继续下载";
            } else if (status == 103) {
                buttonText = "点击启动";
            } else if (status == 104) {
                buttonText = "重新下载";
            } else {
                buttonText = "点击下载";
            }
        } else { // 网页类广告
            buttonText = "查看详情";
        }
        return buttonText;
    }

    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo, AbsAdCallBack absAdCallBack, List<NativeResponse> nativeResponses) {
        List<SelfRenderBean> selfRenderBeanList = new ArrayList<SelfRenderBean>();
        for (NativeResponse nativeResponse : nativeResponses) {
            SelfRenderBean selfRenderBean = new SelfRenderBean();
            List<String> imgList = new ArrayList<>();
            AdPatternType adPatternType = AdPatternType.BIG_IMG_TYPE;
            String materialType = nativeResponse.getAdMaterialType();
            // The multi-picture list wins when it is non-empty. Otherwise the single image url is
            // added even if null or empty, so imgList always holds at least one entry.
            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                imgList.addAll(nativeResponse.getMultiPicUrls());
            } else {
                imgList.add(nativeResponse.getImageUrl());
            }
            selfRenderBean.setImgList(imgList);
            if (TextUtils.equals("video", materialType)) {
                adPatternType = AdPatternType.VIDEO_TYPE;
            } else {
                if (imgList.size() > 0) {
                    selfRenderBean.setImgUrl(imgList.get(0));
                    // One image gives BIG_IMG_TYPE and two or more give THREE_IMG_TYPE; for
                    // example, three multi-picture urls give THREE_IMG_TYPE.
                    adPatternType = imgList.size() < 2 ? AdPatternType.BIG_IMG_TYPE : AdPatternType.THREE_IMG_TYPE;
                }
            }
            selfRenderBean.setAdPatternType(adPatternType);
            selfRenderBean.setTitle(TextUtils.isEmpty(nativeResponse.getTitle()) ? "" : nativeResponse.getTitle());
            selfRenderBean.setDescription(TextUtils.isEmpty(nativeResponse.getDesc()) ? "" : nativeResponse.getDesc());
            // Overrides the url set above: the single image url is preferred, then the first
            // multi-picture url, then an empty string.
            String imgUrl = TextUtils.isEmpty(nativeResponse.getImageUrl()) ? (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0 ? nativeResponse.getMultiPicUrls().get(0) : "") : nativeResponse.getImageUrl();
            selfRenderBean.setImgUrl(imgUrl);
            // without an icon the image url is used
            selfRenderBean.setIconUrl(nativeResponse.getIconUrl() == null ? imgUrl : nativeResponse.getIconUrl());
            String buttonText = getBtnText(nativeResponse);
            // For every response, the Baidu logo drawable is looked up by name and drawn through a
            // LogoLabelLayout into a bitmap.
            int logoId = ResourceUtil.getDrawableId(AdContextProvider.getContext(), "ad_logo_baidu");
            Bitmap adlogo = BitmapFactory.decodeResource(AdContextProvider.getContext().getResources(), logoId);
            LogoLabelLayout llLabel = new LogoLabelLayout(AdContextProvider.getContext());
            llLabel.setAdLogo(adlogo);
            selfRenderBean.setAdLogo(llLabel.toBitmap());
            selfRenderBean.setButtonText(buttonText);
            selfRenderBean.setDownloadType(nativeResponse.isDownloadApp());
            selfRenderBean.setAdFrom(adInfo.mParallelStrategy.adUnion);
            selfRenderBean.setObject(nativeResponse, adInfo, absAdCallBack);
            selfRenderBeanList.add(selfRenderBean);
        }
        return selfRenderBeanList;
    }

    /**
     * Exceptions from the SDK are printed and swallowed, so callers cannot tell whether
     * registration worked.
     */
    public static void init(String appId) {
        try {
            AdView.setAppSid(AdContextProvider.getContext(), appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty id returns early and leaves sBQTLocalAppId unchanged. A forced call always
     * re-registers but does not write the id to KeyValueStore. An unforced call registers and
     * persists only when the id differs from the last one, so calling twice with the same id
     * registers once.
     */
    public static void init(String currentAppId, boolean isForceInit) {
        if (TextUtils.isEmpty(currentAppId)) {
            return;
        }
        try {
            if (isForceInit) {
                init(currentAppId);
            } else if (!TextUtils.equals(sBQTLocalAppId, currentAppId)) {
                init(currentAppId);
                KeyValueStore.put("baiqingteng_app_id_key", currentAppId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sBQTLocalAppId = currentAppId;
        }
    }

    public static void showAd(AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        try {
            String adType = adInfo.mAdType;
            if (TextUtils.equals(adType, AdType.SPLASH.adType)) {
                Object extraCacheObject = adInfo.mExtraCacheObject;
                if (extraCacheObject instanceof SplashAd) {
                    ((SplashAd) extraCacheObject).show();
                }
            } else if (TextUtils.equals(adType, AdType.BANNER.adType)) {

            } else if (TextUtils.equals(adType, AdType.INTERACTION.adType)) {

            } else if (TextUtils.equals(adType, AdType.FULL_SCREEN_VIDEO.adType)) {

            } else if (TextUtils.equals(adType, AdType.REWARD_VIDEO.adType)) {
                // Relies on mCacheObject holding the MobRewardVideo stored by
                // BdRewardVideoListener.onAdLoad; a null or any other object throws and is
                // reported by the catch.
                MobRewardVideo rewardVideo = (MobRewardVideo) adInfo.mCacheObject;
                rewardVideo.showAd();
            } else if (TextUtils.equals(adType, AdType.NATIVE_TEMPLATE.adType)) {

            } else if (TextUtils.equals(adType, AdType.SELF_RENDER.adType)) {
                List<SelfRenderBean> selfRenderBeanList = (List<SelfRenderBean>) adInfo.mCacheObject;
                // Only a non-empty list is delivered, and it counts once against the frequency
                // control for this ad id.
                if (null != selfRenderBeanList && selfRenderBeanList.size() > 0) {
                    absAdCallBack.callBackRenderList(adInfo, selfRenderBeanList);
                    //频控默认+1
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
                AdLogger.log("call back render list :" + adInfo.mParallelStrategy.adUnion + "render size : " + selfRenderBeanList.size());
            }
        } catch (Exception e) {
            // Any exception in the dispatch, including a failed cast, is reported as
            // AD_SHOW_FAILED without being logged.
            AdErrorCode adError = AdErrorCode.AD_SHOW_FAILED;
            absAdCallBack.onAdError(adInfo, adError.code, adError.message);
        }
    }
}
