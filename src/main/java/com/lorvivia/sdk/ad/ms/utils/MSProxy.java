/*
 * Adapts Meishu RecyclerAdData to the SDK's SelfRenderBean model and shows cached results. showAd
 * reads what MSSelfRenderAdListener stored in AdInfo.mCacheObject, handing self-render beans to
 * the callback or, for templates, building a TemplateView whose single bean comes from the same
 * buildSelfRenderList used at load time. Both methods use AdContextProvider for the Context that
 * creates views.
 */
package com.lorvivia.sdk.ad.ms.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.LogoLabelLayout;
import com.lorvivia.sdk.ad.widget.TemplateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdContextProvider;
import unnamed.AdErrorCode;

/**
 * <b>本类说明：美数 三方方法统一组装类</b>
 */
public class MSProxy {

    /**
     * 统一显示逻辑：自渲染将渲染列表回调给业务层，模板将数据绑定到 TemplateView
     */
    public static void showAd(AdInfo adInfo, AbsAdCallBack callback) {
        try {
            // Only SELF_RENDER and NATIVE_TEMPLATE are handled; any other ad type falls through
            // with no callback at all.
            String adType = adInfo.mAdType;
            if (TextUtils.equals(adType, AdType.SELF_RENDER.adType)) {
                List<SelfRenderBean> beans = (List<SelfRenderBean>) adInfo.mCacheObject;
                // Null or empty cached beans produce no callback and no frequency count; the count
                // for this adId rises only after the list has been handed over.
                if (beans != null && beans.size() > 0) {
                    callback.callBackRenderList(adInfo, beans);
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
            } else if (TextUtils.equals(adType, AdType.NATIVE_TEMPLATE.adType)) {
                // The feed item is bound into the TemplateView, which keeps it to destroy it later.
                RecyclerAdData adData = (RecyclerAdData) adInfo.mCacheObject;
                // The cast above expects the RecyclerAdData stored for templates; any other type
                // throws and ends as AD_SHOW_FAILED below.
                TemplateView templateView = new TemplateView(AdContextProvider.getContext());
                templateView.setObject(adData);
                templateView.setViewWidth(adInfo.mViewWidth);
                templateView.setViewHeight(adInfo.mViewHeight);
                // A singleton list builds exactly one bean, so get(0) cannot miss; that bean then
                // registers the whole template as its clickable view.
                SelfRenderBean bean = buildSelfRenderList(adInfo, callback, Collections.singletonList(adData)).get(0);
                // The item's media plays in the template itself, bound with its views.
                bean.videoGroup = templateView;
                bean.registerViewForInteraction(templateView, Collections.singletonList(templateView), null, null, callback);
                // With a container from AdParameter the template inflates itself into it; without
                // one the view goes back through callBackNativeTemplateView for the caller to
                // place.
                ViewGroup container = adInfo.getAdParameter().getViewContainer();
                if (container != null) {
                    templateView.inflateInContainer(container);
                } else {
                    callback.callBackNativeTemplateView(adInfo, templateView);
                }
            }
        } catch (Exception e) {
            // Any exception in either branch, including a failed cast of mCacheObject, becomes a
            // single AD_SHOW_FAILED callback.
            callback.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        }
    }

    /**
     * 构建自渲染列表: one bean per feed item, in order. Video material gives VIDEO_TYPE; otherwise
     * three or more images give THREE_IMG_TYPE, fewer BIG_IMG_TYPE. The button text is left to
     * SelfRenderBean, which picks it from the download flag.
     */
    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo, AbsAdCallBack callback, List<RecyclerAdData> adDataList) {
        List<SelfRenderBean> beans = new ArrayList<>();
        for (RecyclerAdData adData : adDataList) {
            SelfRenderBean bean = new SelfRenderBean();
            List<String> urlList = new ArrayList<>();
            // A null image list becomes an empty list, so setImgUrl then receives "" instead of
            // failing on get(0).
            if (adData.getImgUrls() != null) {
                urlList.addAll(adData.getImgUrls());
            }
            bean.setImgList(urlList);
            bean.setImgUrl(urlList.size() > 0 ? urlList.get(0) : "");
            // Zero images also gives BIG_IMG_TYPE, so a non-video bean may be big-image with an
            // empty imgUrl.
            AdPatternType patternType = urlList.size() >= 3 ? AdPatternType.THREE_IMG_TYPE : AdPatternType.BIG_IMG_TYPE;
            if (adData.getAdPatternType() == RecyclerAdData.PATTERN_VIDEO) {
                patternType = AdPatternType.VIDEO_TYPE;
            }
            bean.setAdPatternType(patternType);
            bean.setTitle(TextUtils.isEmpty(adData.getTitle()) ? "" : adData.getTitle());
            bean.setDescription(TextUtils.isEmpty(adData.getDesc()) ? "" : adData.getDesc());
            // A null icon falls back to the first image URL, or to "" when the item has no images.
            bean.setIconUrl(adData.getIconUrl() == null ? bean.getImgUrl() : adData.getIconUrl());
            bean.setDownloadType(adData.getInteractionType() == RecyclerAdData.INTERACTION_DOWNLOAD);
            // Meishu has no logo of its own: the label is drawn alone.
            LogoLabelLayout logoLabelLayout = new LogoLabelLayout(AdContextProvider.getContext());
            logoLabelLayout.setAdLogo(null);
            // A new LogoLabelLayout is created per item and rendered to a bitmap, so each bean
            // carries its own logo image.
            bean.setAdLogo(logoLabelLayout.toBitmap());
            bean.setAdFrom(adInfo.mParallelStrategy.adUnion);
            bean.setObject(adData, adInfo, callback);
            beans.add(bean);
        }
        return beans;
    }
}
