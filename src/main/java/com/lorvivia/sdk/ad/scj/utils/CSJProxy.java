/*
 * Sets up the imported openadsdk library and turns its loaded ad objects into shown ads or render
 * data. init(String, boolean) guards init(String) with the id remembered in sCSJLocalAppId, and
 * init builds a config that includes the app label from getAppName. showAd branches on the AdInfo
 * ad type and casts mCacheObject to the matching SDK type. It then puts the ad view in the
 * caller's container, shows it on the caller's activity, or hands views and lists to the
 * AbsAdCallBack. Its self-render branch expects mCacheObject to be a List<SelfRenderBean>, which
 * is the type buildSelfRenderList returns.
 */
package com.lorvivia.sdk.ad.scj.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.EmptyView;
import com.lorvivia.sdk.ad.widget.LogoLabelLayout;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdParameter;

import adsdk.core.ads.impl.csj.listener.DislikeCallback;
import adsdk.core.ads.impl.csj.listener.WindowListener;
import adsdk.core.ads.impl.csj.listener.TemplateDislikeCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewLayoutUtil;
import unnamed.AdErrorCode;
import unnamed.AdContextProvider;
import unnamed.AdLogger;
import unnamed.KeyValueStore;

public class CSJProxy {

    /**
     * Last app id passed to init(String, boolean), compared with the next id to skip repeat setup.
     * It is written in a finally block, so it changes even when setup or storing the id throws.
     */
    public static String sCSJLocalAppId;

    /**
     * With isForceInit false, a repeat call with the same id is skipped, so the SDK is set up once
     * per id. With isForceInit true it is set up on every call. An empty or null appId does
     * nothing.
     */
    public static void init(String appId,boolean isForceInit){
        if (!TextUtils.isEmpty(appId)){
            try {
                if (isForceInit){
                    init(appId);
                }else {
                    // TextUtils.equals treats two nulls as equal. On the first call the field is
                    // null, so any non-empty id differs from it and setup runs.
                    if (!TextUtils.equals(sCSJLocalAppId,appId)){
                        init(appId);
                        // The id is stored only after init returns without throwing, and only on
                        // the path that is not forced.
                        KeyValueStore.put("csj_app_id_key",appId);
                    }
                }
            }catch (Exception e){}finally {
                // The empty catch swallows failures from setup or from storing the id. The finally
                // still records appId, so a later unforced call with the same id does nothing,
                // even if this attempt failed.
                sCSJLocalAppId = appId;
            }
        }
    }

    /**
     * Builds the SDK config and initializes the SDK with the shared context. An empty or null
     * appId does nothing, and any exception from TTAdSdk.init is swallowed, so callers get no
     * failure signal.
     */
    public static void init(String appId){
        if (!TextUtils.isEmpty(appId)){
            String appName = getAppName();
            // Texture view use, notification and lock-screen page settings, debug off and
            // single-process mode are fixed here. Only appId and the app name vary between calls.
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appName)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4, 3, 5, 1)
                    .supportMultiProcess(false)
                    .build();
            try {
                TTAdSdk.init(AdContextProvider.getContext(),config);
            } catch (Exception e) {
                //捕获错误防止应用挂掉
            }
        }
    }


    /**
     * Returns the installed app's label through PackageManager. It returns a fixed fallback name
     * when the package name is empty or the package is not found, and null when getPackageInfo
     * returns null.
     */
    public static String getAppName() {
        String packageName = AdContextProvider.getContext().getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return "Midas";
        }
        try {
            PackageManager packageManager = AdContextProvider.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Midas";
        }
    }


    /**
     * Any exception in a branch is caught and reported once through onAdError with AD_SHOW_FAILED.
     * This includes a failed cast when mCacheObject does not match the ad type. An ad type that
     * matches no branch does nothing and reports nothing.
     */
    public static void showAd(AdInfo adInfo, AbsAdCallBack callBack){
        try {
            String adType = adInfo.mAdType;
            AdParameter adParameter = adInfo.getAdParameter();
            ViewGroup container = adParameter.getViewContainer();
            if (TextUtils.equals(adType, AdType.SPLASH.adType)){
                TTSplashAd splashAd = (TTSplashAd) adInfo.mCacheObject;
                View splashView = splashAd.getSplashView();
                // A view can have only one parent. If the splash view is still attached elsewhere,
                // that parent's children are all cleared before the view is added here. The
                // container is then emptied, so the ad becomes its only child.
                if (splashView.getParent()!=null && splashView.getParent() instanceof ViewGroup){
                    ((ViewGroup) splashView.getParent()).removeAllViews();
                }
                container.removeAllViews();
                container.addView(splashView);
            }else if (TextUtils.equals(adType, AdType.BANNER.adType)){
                TTNativeExpressAd expressAd = (TTNativeExpressAd) adInfo.mCacheObject;
                View expressAdView = expressAd.getExpressAdView();
                if (expressAdView.getParent()!=null && expressAdView.getParent() instanceof ViewGroup){
                    ((ViewGroup) expressAdView.getParent()).removeAllViews();
                }
                container.removeAllViews();
                // Banner size comes from mViewWidth and mViewHeight through ViewLayoutUtil.
                // bindEmptyViewAndDislikeEvent then adds the zero-size listener view and dislike
                // handling to the same container.
                ViewLayoutUtil.layoutView(container, expressAdView, adInfo.mViewWidth, adInfo.mViewHeight);
                container.addView(expressAdView);
                bindEmptyViewAndDislikeEvent(adInfo,expressAd,callBack);
            }else if (TextUtils.equals(adType, AdType.INTERACTION.adType)){
                TTNativeExpressAd mAdInsert = (TTNativeExpressAd) adInfo.mCacheObject;
                // 展示广告，并传入广告展示的Activity
                mAdInsert.showInteractionExpressAd(adParameter.getActivity());
            }else if (TextUtils.equals(adType, AdType.FULL_SCREEN_VIDEO.adType)){
                TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) adInfo.mCacheObject;
                // When reached through AdUtils.showAd, the activity has already been checked for
                // null there.
                fullScreenVideoAd.showFullScreenVideoAd(adParameter.getActivity());
            }else if (TextUtils.equals(adType,AdType.REWARD_VIDEO.adType)){
                TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) adInfo.mCacheObject;
                rewardVideoAd.showRewardVideoAd(adParameter.getActivity());
            }else if (TextUtils.equals(adType,AdType.NATIVE_TEMPLATE.adType)){
                TTNativeExpressAd expressAd = (TTNativeExpressAd) adInfo.mCacheObject;
                View expressAdView = expressAd.getExpressAdView();
                // With a container, the view is added with pixel sizes from AdContextProvider.toPx
                // on mViewWidth and mViewHeight. Without one, the view is wrapped in a
                // TemplateView that fills its parent and is returned through
                // callBackNativeTemplateView for the caller to place. TemplateDislikeCallback is
                // given that wrapper.
                if (container != null){
                    container.removeAllViews();
                    ViewLayoutUtil.layoutView(container, expressAdView, adInfo.mViewWidth, adInfo.mViewHeight);
                    container.addView(expressAdView,new ViewGroup.LayoutParams(AdContextProvider.toPx(adInfo.mViewWidth),AdContextProvider.toPx(adInfo.mViewHeight)));
                    bindEmptyViewAndDislikeEvent(adInfo,expressAd,callBack);
                }else {
                    TemplateView templateView = new TemplateView(AdContextProvider.getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    templateView.addView(expressAdView,layoutParams);
                    templateView.setObject(expressAd);
                    expressAd.setDislikeCallback(adInfo.mAdParameter.getActivity(),new TemplateDislikeCallback(callBack,adInfo,templateView));
                    callBack.callBackNativeTemplateView(adInfo,templateView);
                }
            }else if (TextUtils.equals(adType,AdType.SELF_RENDER.adType)){
                // 缓存对象已是解析好的自渲染广告列表
                List<SelfRenderBean> renderList = (List<SelfRenderBean>) adInfo.mCacheObject;
                // A null or empty list skips both the callback and the count. The count increased
                // here is the per-day show tally that AdCacheController and
                // fixFrequencyWithParallelStrategy compare against showNum. In this method, only
                // this branch increases it.
                if (renderList != null && renderList.size() > 0){
                    callBack.callBackRenderList(adInfo,renderList);
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
                AdLogger.log("call back render list :" + adInfo.mParallelStrategy.adUnion + "render size : " + renderList.size());
            }
        }catch (Exception e){
            AdLogger.log(e.getMessage());
            callBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code,AdErrorCode.AD_SHOW_FAILED.message);
        }
    }


    /**
     * Adds a zero-size EmptyView to the container, so it takes no space, and gives its
     * WindowListener the express ad. The dislike callback is set only when both the activity and
     * the container exist. With no container, neither piece is attached. Exceptions are swallowed,
     * so a failure here never reaches showAd's error path.
     */
    public static void bindEmptyViewAndDislikeEvent(AdInfo adInfo,TTNativeExpressAd expressAd,AbsAdCallBack callBack){
        try {
            EmptyView mEmptyView = new EmptyView(AdContextProvider.getContext());
            mEmptyView.setOnWindowListener(new WindowListener(expressAd));
            if (adInfo.mAdParameter.getViewContainer()!=null){
                adInfo.mAdParameter.getViewContainer().addView(mEmptyView,new ViewGroup.LayoutParams(0,0));
            }
            if (adInfo.mAdParameter.getActivity() != null && adInfo.mAdParameter.getViewContainer()!=null){
                expressAd.setDislikeCallback(adInfo.mAdParameter.getActivity(),new DislikeCallback(adInfo,callBack));
            }
        }catch (Exception e){

        }

    }


    /**
     * 穿山甲信息流广告 生成渲染广告列表
     * @param adInfo 广告位信息
     * @param callBack 广告回调接口
     * @param ttFeedAdList 穿山甲信息流广告返回列表
     * @return 解析处理的自渲染广告列表
     */
    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo,AbsAdCallBack callBack,List<TTFeedAd> ttFeedAdList){
        List<SelfRenderBean> renderList = new ArrayList<>();
        // Produces one bean per feed ad, in input order. An empty input gives an empty list, and a
        // null input throws to the caller.
        for (TTNativeAd ad : ttFeedAdList) {
            SelfRenderBean renderBean = new SelfRenderBean();
            // BIG_IMG_TYPE is kept for any image mode the switch does not list.
            AdPatternType patternType = AdPatternType.BIG_IMG_TYPE;
            int mode = ad.getImageMode();
            List<String> urlList = new ArrayList<>();
            if (ad.getImageList()!=null && ad.getImageList().size()> 0){
                for (TTImage ttImage : ad.getImageList()) {
                    urlList.add(ttImage.getImageUrl());
                }
            }
            renderBean.setImgList(urlList);
            switch (mode){
                case 2:
                    // 小图
                    patternType = AdPatternType.SMALL_IMG_TYPE;
                    if (urlList.size() > 0){
                        renderBean.setImgUrl(urlList.get(0));
                    }
                    break;
                case 3:
                    // 大图
                    patternType = AdPatternType.BIG_IMG_TYPE;
                    if (urlList.size() > 0){
                        renderBean.setImgUrl(urlList.get(0));
                    }
                    break;
                case 5:
                    // 视频
                    patternType = AdPatternType.VIDEO_TYPE;
                    // For video mode the bean holds the SDK's ad view instead of an image URL.
                    renderBean.setVideoView(ad.getAdView());
                    break;
                case 4:
                    // 多图
                    patternType = urlList.size()<3?AdPatternType.SMALL_IMG_TYPE:AdPatternType.THREE_IMG_TYPE;
                    break;
                default:

                    break;
            }
            renderBean.setAdPatternType(patternType);
            // 广告来源 渠道
            String source = TextUtils.isEmpty(ad.getSource())?"":ad.getSource();
            renderBean.setSource(source);
            // 标题
            String title = TextUtils.isEmpty(ad.getTitle())?"":ad.getTitle();
            renderBean.setTitle(title);
            // 描述
            String description = TextUtils.isEmpty(ad.getDescription())?"":ad.getDescription();
            renderBean.setDescription(description);
            // 图片url
            String imgUrl = ad.getImageList()!=null && ad.getImageList().size() > 0? ad.getImageList().get(0).getImageUrl():"";
            renderBean.setImgUrl(imgUrl);
            // icon图片
            String iconUrl = ad.getIcon()!=null && ad.getIcon().isValid()? ad.getIcon().getImageUrl():"";
            renderBean.setIconUrl(iconUrl);
            // 操作按钮文字
            String btnText = TextUtils.isEmpty(ad.getButtonText())?"":ad.getButtonText();
            renderBean.setButtonText(btnText);
            // logo logo 图标或者文字区域 根据自定义布局 传递不同数据
            LogoLabelLayout logoLabelLayout = new LogoLabelLayout(AdContextProvider.getContext());
            // The SDK's logo is set on a fresh LogoLabelLayout, and the bean stores that layout's
            // toBitmap() result.
            logoLabelLayout.setAdLogo(ad.getAdLogo());
            renderBean.setAdLogo(logoLabelLayout.toBitmap());
            // 是否是下载类型需要处理下载状态监听
            boolean downloadType = ad.getInteractionType() == 4;
            // 是否是下载类型的广告
            renderBean.setDownloadType(downloadType);
            // 广告数据来源
            renderBean.setAdFrom(adInfo.mParallelStrategy.adUnion);
            // 设置渲染数据
            renderBean.setObject(ad,adInfo,callBack);
            renderList.add(renderBean);
        }
        return renderList;
    }


}
