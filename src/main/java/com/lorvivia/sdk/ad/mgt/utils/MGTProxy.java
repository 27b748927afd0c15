/*
 * Wraps the ad SDK for the mediation layer. It initialises the SDK once per app id and shows ads
 * whose loaded objects the listeners cached on an AdInfo. It also turns native campaigns into
 * SelfRenderBean entries for self-rendered ads. showAd dispatches on AdInfo.mAdType; apart from
 * banners, which are created and loaded here, each branch expects mCacheObject to already hold the
 * handler, view or list from a prior load. The static sMGTLocalAppId field records the last app id
 * given to init and is the only shared state.
 */
package com.lorvivia.sdk.ad.mgt.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.mgt.listener.MGTBannerListener;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.EmptyView;
import com.lorvivia.sdk.ad.widget.LogoLabelLayout;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdParameter;

import shared.ads.core.mediation.mgt.listener.NativeTemplateWindowListener;
import shared.ads.core.mediation.mgt.listener.BannerWindowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdContextProvider;
import unnamed.AdErrorCode;
import unnamed.MGTConfig;
import unnamed.KeyValueStore;

public class MGTProxy {

    // 用于标记当前初始化的是哪个appId
    public static String sMGTLocalAppId;

    /**
     * 初始化 Mintegral 配置
     */
    public static void init(String appId, boolean isReInit) {
        // A null or empty app id is ignored entirely and leaves sMGTLocalAppId unchanged.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A forced re-init always runs SDK init but does not persist the id. Otherwise init runs
        // only when the id differs from the last one, so calling twice with the same id
        // initialises once.
        try {
            if (isReInit) {// 强制刷新
                init(appId);
            } else if (!TextUtils.equals(sMGTLocalAppId, appId)) {
                init(appId);
                // 持久化 appId
                KeyValueStore.put("mgt_app_id_key", appId);
            }
        } catch (Exception e) {
            //ignore
        } finally {
            // The id is recorded in finally, even when SDK init throws, so a later non-forced call
            // with the same id does not run init again.
            sMGTLocalAppId = appId;
        }
    }

    /**
     * Builds the configuration map from the app id and the fixed MGTConfig.APP_KEY, initialises
     * with the application context, then preloads with an empty parameter map. Exceptions
     * propagate to the caller; the two-argument init catches them.
     */
    public static void init(String appId) {
        // 初始化 mgt
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> map = sdk.getMTGConfigurationMap(appId, MGTConfig.APP_KEY);
        sdk.init(map, AdContextProvider.getApplication());
        sdk.preload(new HashMap<String, Object>());
        MIntegralConstans.DEBUG = true;
    }

    /**
     * 公共View展示
     */
    public static void showAd(final AdInfo adInfo, final AbsAdCallBack absAdCallBack) {
        // The whole dispatch sits in one try, so any exception is reported once as AD_SHOW_FAILED
        // rather than propagating. This covers a ClassCastException when mCacheObject holds
        // another type, or a NullPointerException when it is null.
        try {
            String realAdType = adInfo.mAdType;
            AdParameter adParameter = adInfo.getAdParameter();
            ViewGroup viewGroup = adParameter.getViewContainer();
            // Splash ads fall through with no action and no callback.
            if (TextUtils.equals(realAdType, AdType.SPLASH.adType)) {// 暂时没有
            } else if (TextUtils.equals(realAdType, AdType.BANNER.adType)) {
                // Banners are not preloaded: the view is created, configured with
                // adInfo.mParallelStrategy.adId and loaded at show time.
                final MTGBannerView mtgBannerView = new MTGBannerView(adParameter.getActivity());
                BannerSize bannerSize = new BannerSize(3, 320, 50);
                mtgBannerView.init(bannerSize, adInfo.mParallelStrategy.adId);
                mtgBannerView.setAllowShowCloseBtn(true);
                mtgBannerView.setRefreshTime(10);//轮播时间
                MGTBannerListener mgtBannerListener = new MGTBannerListener(adInfo, absAdCallBack);
                mtgBannerView.setBannerAdListener(mgtBannerListener);
                adInfo.mCacheListener = mgtBannerListener;

                viewGroup.removeAllViews();
                // An unmeasured container reports width 0 before layout, so the screen width is
                // used instead.
                int measuredWidth = viewGroup.getMeasuredWidth();
                if (measuredWidth <= 0) {
                    measuredWidth = AdContextProvider.getScreenWidth();
                }
                // 高度按 320x50 的比例计算
                int measureHeight = measuredWidth * 50 / 320;
                // The height keeps the 320x50 ratio using integer division; for example, a 1080 px
                // width gives 1080*50/320 = 168 px.
                viewGroup.addView(mtgBannerView, new ViewGroup.LayoutParams(measuredWidth, measureHeight));

                // A zero-sized EmptyView is added next to the banner, and its window events go to
                // a BannerWindowListener that holds the banner view.
                EmptyView emptyView = new EmptyView(AdContextProvider.getApplication());
                emptyView.setOnWindowListener(new BannerWindowListener(mtgBannerView));
                if (viewGroup != null) {
                    viewGroup.addView(emptyView, new ViewGroup.LayoutParams(0, 0));
                }
                // load() runs last, after the listener is set and the view is attached, so load
                // events reach MGTBannerListener.
                mtgBannerView.load();
            } else if (TextUtils.equals(realAdType, AdType.INTERACTION.adType)) {
                // Interstitials are shown with no readiness check, unlike the two video branches
                // below.
                MTGInterstitialHandler mtgInterstitialHandler = (MTGInterstitialHandler) adInfo.mCacheObject;
                mtgInterstitialHandler.show();
            } else if (TextUtils.equals(realAdType, AdType.FULL_SCREEN_VIDEO.adType)) {
                MTGInterstitialVideoHandler mtgInterstitialVideoHandler = (MTGInterstitialVideoHandler) adInfo.mCacheObject;
                // When the video is not ready, nothing is shown and the show failure is reported.
                if (mtgInterstitialVideoHandler.isReady()) {
                    mtgInterstitialVideoHandler.show();
                } else {
                    absAdCallBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
                }
            } else if (TextUtils.equals(realAdType, AdType.REWARD_VIDEO.adType)) {
                // Same rule as the interstitial video branch: an unready handler is not shown, and
                // AD_SHOW_FAILED is reported.
                MTGRewardVideoHandler mtgRewardVideoHandler = (MTGRewardVideoHandler) adInfo.mCacheObject;
                if (mtgRewardVideoHandler.isReady()) {
                    mtgRewardVideoHandler.show("1");
                } else {
                    absAdCallBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
                }
            } else if (TextUtils.equals(realAdType, AdType.NATIVE_TEMPLATE.adType)) {
                // This is the view that MGTNativeTemplateListener.onAdLoaded cached. With a
                // container it is attached directly; without one it is wrapped in a TemplateView
                // and handed back to the caller to place.
                final View mgtTemplateView = (View) adInfo.mCacheObject;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();

                    EmptyView emptyView = new EmptyView(AdContextProvider.getApplication());
                    // The zero-sized EmptyView passes its window events to
                    // NativeTemplateWindowListener, which holds this AdInfo and template view.
                    emptyView.setOnWindowListener(new NativeTemplateWindowListener(adInfo, mgtTemplateView));
                    viewGroup.addView(emptyView, new ViewGroup.LayoutParams(0, 0));

                    viewGroup.addView(mgtTemplateView);
                } else {
                    TemplateView templateView = new TemplateView(AdContextProvider.getApplication());
                    templateView.addView(mgtTemplateView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    // The wrapper takes the AdInfo's requested size, and also the native handler
                    // when one is cached in mExtraCacheObject.
                    templateView.setViewWidth(adInfo.mViewWidth);
                    templateView.setViewHeight(adInfo.mViewHeight);
                    if (adInfo.mExtraCacheObject != null && adInfo.mExtraCacheObject instanceof MtgNativeHandler) {
                        MtgNativeHandler mtgNativeHandler = (MtgNativeHandler) adInfo.mExtraCacheObject;
                        templateView.setObject(mtgNativeHandler);
                    }
                    absAdCallBack.callBackNativeTemplateView(adInfo, templateView);
                }
            } else if (TextUtils.equals(realAdType, AdType.SELF_RENDER.adType)) {
                // A null or empty list makes no callback at all. The frequency count for the adId
                // rises only after the list has been delivered.
                List renderList = (List) adInfo.mCacheObject;
                if (renderList != null && renderList.size() > 0) {
                    absAdCallBack.callBackRenderList(adInfo, renderList);
                    AdUtils.increaseFrequencyControlCount(adInfo.mParallelStrategy.adId);
                }
            }
        } catch (Exception e) {
            absAdCallBack.onAdError(adInfo, AdErrorCode.AD_SHOW_FAILED.code, AdErrorCode.AD_SHOW_FAILED.message);
        }
    }

    /**
     * Converts campaigns into self-render beans, one for each campaign that is a CampaignEx; other
     * campaigns are skipped, so the result can be shorter than the input, or empty. Each bean gets
     * a new media view with progress and sound indicator shown and sound off, text and image URLs
     * from the campaign, and the ad source from the strategy. It also gets a logo bitmap and the
     * campaign, AdInfo and callback for later binding. A null campaigns list throws
     * NullPointerException.
     */
    public static List<SelfRenderBean> buildSelfRenderList(AdInfo adInfo, AbsAdCallBack absAdCallBack, List<Campaign> campaigns) {
        List<SelfRenderBean> renderBeanList = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign instanceof CampaignEx) {
                MTGMediaView mtgMediaView = new MTGMediaView(AdContextProvider.getApplication());
                // 是否显示进度条
                mtgMediaView.setProgressVisibility(true);
                // 喇叭键是否显示
                mtgMediaView.setSoundIndicatorVisibility(true);
                // 进入时是否默认播放声音
                mtgMediaView.setVideoSoundOnOff(false);
                mtgMediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                SelfRenderBean selfRenderBean = new SelfRenderBean();
                selfRenderBean.setVideoView(mtgMediaView);
                // Every bean is marked VIDEO_TYPE, whatever the campaign holds.
                selfRenderBean.setAdPatternType(AdPatternType.VIDEO_TYPE);
                selfRenderBean.setTitle(campaign.getAppName());
                selfRenderBean.setDescription(campaign.getAppDesc());
                selfRenderBean.setButtonText(campaign.getAdCall());
                selfRenderBean.setIconUrl(campaign.getIconUrl());
                selfRenderBean.setImgUrl(campaign.getImageUrl());
                selfRenderBean.setAdFrom(adInfo.mParallelStrategy.adUnion);

                // The logo is drawn through a LogoLabelLayout and stored as a bitmap, so the bean
                // carries an image rather than a view.
                LogoLabelLayout labelLayout = new LogoLabelLayout(AdContextProvider.getApplication());
                labelLayout.setAdLogo(campaign);
                selfRenderBean.setAdLogo(labelLayout.toBitmap());

                selfRenderBean.setObject(campaign, adInfo, absAdCallBack);

                renderBeanList.add(selfRenderBean);
            }
        }
        return renderBeanList;
    }
}
