/*
 * Static helpers for MobTech: they start the SDK from an app id string, show a cached ad, and turn
 * native feed ads into SelfRenderBean objects. The two-argument init skips the SDK call when the
 * id matches the one last seen, and one-argument init splits that id into app key and secret.
 * showAd relies on the listeners having filled adInfo.mCacheObject: a MobRewardVideo for reward
 * video, and a List of SelfRenderBean from buildSelfRenderList for self-render.
 */
package com.lorvivia.sdk.ad.mobtech.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mob.adsdk.MobAdSdk;
import com.mob.adsdk.nativ.feeds.MobNativeAd;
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

/**
 * <b>本类说明：MobTech 三方方法统一组装类</b>
 */
public class MobTechProxy {
    /**
     * This is the app id last given to init(String, boolean); it is set in the finally block even
     * when SDK init throws, and a null or empty id leaves it unchanged.
     */
    public static String sMobTechLocalAppId;


    /**
     * 初始化
     */
    public static void init(String sRemoteAppId, boolean isForceInit) {
        // A null or empty remote id does nothing: no SDK call, no store write and no change to the
        // field.
        if (!TextUtils.isEmpty(sRemoteAppId)) {
            try {
                // A forced init skips the comparison and does not write the id to KeyValueStore.
                if (isForceInit) {
                    init(sRemoteAppId);
                } else if (!TextUtils.equals(sMobTechLocalAppId, sRemoteAppId)) {
                    // For example, with the field "a" and remote "b", the SDK is started and "b"
                    // is stored; a later call with "b" finds a match and skips both.
                    init(sRemoteAppId);
                    // 将本地app id 刷入缓存
                    KeyValueStore.put("mob_tech_t_app_id_key", sRemoteAppId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 请注意：无论SDK初始化结果是否成功与否，都要将此标记修改
                sMobTechLocalAppId = sRemoteAppId;
            }
        }
    }

    /**
     * Mob Tech 初始化，参数格式为 "appKey,appSecret" 或仅 appKey
     */
    public static void init(String adId) {
        try {
            // This two-slot array is used only when there is no comma; with a comma, split
            // replaces it.
            String[] localAdIdArr = new String[2];
            // Split on commas: "key,secret" gives key and secret; "key," gives key and an empty
            // secret.
            if (adId.contains(",")) {
                // 兼容方式
                localAdIdArr = adId.split(",", -1);
            } else {
                // 初始化appkey
                localAdIdArr[0] = adId;
                localAdIdArr[1] = "";
            }
            String appKey = localAdIdArr[0];
            // Split with limit -1 keeps empty parts, so any id containing a comma gives at least
            // two parts: ",s" gives an empty key, and in "k,s,x" the third part is ignored.
            String appSecret = localAdIdArr[1];
            AdLogger.log(">>>>>appKey : " + appKey);
            // Errors from the SDK call are printed and not rethrown, so a caller of either init
            // cannot tell a failure from success.
            MobAdSdk.initMobAd(AdContextProvider.getContext(), appKey, appSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一显示逻辑：激励视频直接展示，自渲染将渲染列表回调给业务层
     */
    public static void showAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            // Splash, banner, interaction, full-screen video and native template types fall
            // through with no call to the callback.
            String adType = adInfo.mAdType;
            // 开屏、横幅、插屏、全屏视频不在此展示
            if (TextUtils.equals(adType, AdType.SPLASH.adType)) {
            } else if (TextUtils.equals(adType, AdType.BANNER.adType)) {
            } else if (TextUtils.equals(adType, AdType.INTERACTION.adType)) {
            } else if (TextUtils.equals(adType, AdType.FULL_SCREEN_VIDEO.adType)) {
            } else if (TextUtils.equals(adType, AdType.REWARD_VIDEO.adType)) {
                // If mCacheObject is null or not a MobRewardVideo, the cast or the call throws and
                // the catch reports AD_SHOW_FAILED.
                MobRewardVideo adRewardVideo = (MobRewardVideo) adInfo.mCacheObject;
                adRewardVideo.showAd();
            } else if (TextUtils.equals(adType, AdType.NATIVE_TEMPLATE.adType)) {

            } else if (TextUtils.equals(adType, AdType.SELF_RENDER.adType)) {
                List<SelfRenderBean> renderList = (List<SelfRenderBean>) adInfo.mCacheObject;
                // The list goes to the caller and the frequency count for this adId goes up only
                // when the list is not empty.
                if (renderList != null && renderList.size() > 0) {
                    callback.callBackRenderList(adInfo, renderList);
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
                AdLogger.log("call back render list :" + adInfo.mParallelStrategy.adUnion + "" +
                        "render size : " + renderList.size());
            }
        } catch (Exception e) {
            // 展示失败时通知业务层
            callback.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        }
    }

    /**
     * 构建自渲染列表
     */
    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo, AbsAdCallBack callback, List<MobNativeAd> appNativeAdBeans) {
        // The output has one bean per input ad in the same order; an empty input gives an empty
        // list.
        List<SelfRenderBean> selfRenderBeanArrayList = new ArrayList<>();
        for (MobNativeAd item : appNativeAdBeans
        ) {
            SelfRenderBean bean = new SelfRenderBean();
            // Big image is the default, kept for any pattern value other than 1 or 2.
            AdPatternType returnAdPatternType = AdPatternType.BIG_IMG_TYPE;
            int localAdPatternType = item.getAdPatternType();
            List<String> urlList = new ArrayList<>();
            if (item.getImgUrls() != null && item.getImgUrls().size() > 0) {
                urlList.addAll(item.getImgUrls());
            }
            bean.setImgList(urlList);
            // Pattern 1 with one image gives BIG_IMG_TYPE and with two or more gives
            // THREE_IMG_TYPE; for example, three URLs give THREE_IMG_TYPE. Pattern 2 gives
            // VIDEO_TYPE whatever the images are.
            if (localAdPatternType == 1) {
                // 常规图片广告
                if (urlList.size() > 0) {
                    bean.setImgUrl(urlList.get(0));
                    if (urlList.size() >= 2) {
                        returnAdPatternType = AdPatternType.THREE_IMG_TYPE;
                    } else {
                        returnAdPatternType = AdPatternType.BIG_IMG_TYPE;
                    }
                }
            } else if (localAdPatternType == 2) {
                // 来自视频广告
                returnAdPatternType = AdPatternType.VIDEO_TYPE;
            }
            bean.setAdPatternType(returnAdPatternType);
            // Empty titles and descriptions become "" so the bean never holds null text.
            bean.setTitle(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            bean.setDescription(TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
            // The main image is the first SDK image URL, or "" when there are none.
            String imgUrl = item.getImgUrls() == null || item.getImgUrls().size() <= 0 ? "" : item.getImgUrls().get(0);
            bean.setImgUrl(imgUrl);
            // 没有图标时使用首张图片
            bean.setIconUrl(item.getIconUrl() == null ? imgUrl : item.getIconUrl());
            // Interaction type 0 shows the "查看详情" text and gives downloadType false; any other
            // value shows "立即下载" and gives true.
            String downloadText = item.getInteractionType() == 0 ? "查看详情" : "立即下载";
            // The logo drawable is looked up by name and drawn to a bitmap again for every ad in
            // the list.
            Bitmap logoBitmap = BitmapFactory.decodeResource(AdContextProvider.getContext().getResources(), ResourceUtil.getDrawableId(AdContextProvider.getContext(), "ad_logo_mob"));
            LogoLabelLayout logoLabelLayout = new LogoLabelLayout(AdContextProvider.getContext());
            logoLabelLayout.setAdLogo(logoBitmap);
            bean.setAdLogo(logoLabelLayout.toBitmap());
            bean.setButtonText(downloadText);
            bean.setDownloadType(item.getInteractionType() != 0);
            bean.setAdFrom(adInfo.mParallelStrategy.adUnion);
            // 当有需要执行方法的在内部执行的，都在这里进行引用保存
            // 将Bean给构造好，并传递出去，由暴露出去的方法进进行调用
            bean.setObject(item, adInfo, callback);
            // Each bean holds its own MobNativeAd, AdInfo and callback through setObject, so later
            // calls on the bean act on that ad.
            selfRenderBeanArrayList.add(bean);
        }

        return selfRenderBeanArrayList;
    }
}
