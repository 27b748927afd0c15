/*
 * Holds the display fields and the network ad object of one self-rendered native ad, and binds
 * that ad to the host's views for whichever ad network supplied it. A loader fills the fields
 * through the setters and setObject. The host then reads the text, images and button label, and
 * calls getVideoView with a media container. It then calls registerViewForInteraction to wire
 * click, impression, video and download callbacks. getVideoView stores the container in
 * videoGroup, and registration later uses it to bind media for RecyclerAdData and MobNativeAd, so
 * that call must come first for those types.
 */
package com.lorvivia.sdk.ad.entity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mob.adsdk.nativ.feeds.MobNativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.mgt.listener.MGTNativeListener;
import com.lorvivia.sdk.ad.mobtech.listener.MobTechNativeAdListener;
import com.lorvivia.sdk.ad.ms.listener.MSSelfRenderAdListener;

import adsdk.internal.selfrender.callback.impl.TtInteractionListener;
import adsdk.internal.selfrender.callback.impl.MobBindViewListener;
import adsdk.internal.selfrender.callback.impl.TtVideoAdListener;
import adsdk.internal.selfrender.callback.impl.MobTechAdCallback;
import adsdk.internal.selfrender.callback.impl.BeanLifeCycleCallback;
import adsdk.internal.selfrender.callback.impl.MgtCallback;
import adsdk.internal.selfrender.callback.impl.MobMediaBinder;
import adsdk.internal.selfrender.callback.impl.MtgMediaViewListener;
import adsdk.internal.selfrender.callback.impl.MeishuMediaBinder;
import adsdk.internal.selfrender.callback.impl.MeishuAdCallback;
import adsdk.internal.selfrender.callback.impl.GdtVideoBinder;
import adsdk.internal.selfrender.callback.impl.MeishuVideoBinder;
import adsdk.internal.selfrender.callback.impl.MobVideoBinder;
import adsdk.internal.selfrender.callback.impl.TtDownloadListener;
import adsdk.internal.selfrender.callback.impl.MeishuBindCallback;
import adsdk.internal.selfrender.callback.impl.BaiduClickListener;
import adsdk.internal.selfrender.callback.impl.BaiduImpressionCallback;
import adsdk.internal.selfrender.callback.impl.GdtNativeEventListener;

import java.util.List;

import unnamed.AdContextProvider;
import unnamed.LifeCycleManager;

/**
 * 渲染的数据整合
 */

public class SelfRenderBean {
    /**
     * Title and source start as empty strings so that getTitle and getSource can fall back to each
     * other through TextUtils.isEmpty.
     */
    public String title = "";// 广告主标题
    public String description = "";// 广告主描述
    /**
     * Set through setVideoView. getVideoView returns it on every path except the TTFeedAd one, and
     * registration binds it only when it is a MediaView or an MTGMediaView.
     */
    public View videoView;// 广告主视频view

    /**
     * Picks the default label in getButtonText. For a TTFeedAd it also decides whether
     * registration sets a download Activity and a download listener.
     */
    public boolean isDownloadType;// 是否下载类广告
    public String source = "";// 广告来源
    public String buttonText;// 广告按钮文字

    public List<String> imgList;// 广告大图
    public String iconUrl;// 广告icon
    public String imgUrl;// 广告图片
    public String adFrom;// 广告来源
    /**
     * The network's ad object. Its runtime type (TTFeedAd, NativeUnifiedADData, Campaign,
     * RecyclerAdData, MobNativeAd or NativeResponse) selects the branch in
     * registerViewForInteraction, onResume and onDestroy.
     */
    public Object object;
    public AdPatternType adPatternType;
    public long beginTime;
    /**
     * Registration reads its mAdParameter, mCacheListener and mExtraCacheObject. The TTFeedAd
     * download, RecyclerAdData, MobNativeAd and NativeResponse branches use it without a null
     * check, so setObject must supply it before registration.
     */
    public AdInfo adInfo;
    public Bitmap adLogo;
    public AbsAdCallBack absAdCallBack;
    /**
     * Holds the container last passed to getVideoView, and stays null until that call.
     */
    public ViewGroup videoGroup;
    public Campaign mCampaign;

    /**
     * One callback instance per bean, built around this bean. Every registerViewForInteraction
     * call hands it to the LifeCycleManager singleton as its last step.
     */
    public LifeCycleManager.LifeCycleCallback mOnLifeCycleCallback = new BeanLifeCycleCallback(this);

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdLogo(Bitmap bitmap) {
        this.adLogo = bitmap;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public AdPatternType getAdPatternType() {
        return adPatternType;
    }

    public void setAdPatternType(AdPatternType adPatternType) {
        this.adPatternType = adPatternType;
    }

    /**
     * Writes the default into buttonText, so the label is fixed by isDownloadType at the first
     * call made while the label is empty. For example, empty text with isDownloadType true stores
     * and returns "下载应用", and a later setDownloadType(false) leaves it unchanged.
     */
    public String getButtonText() {
        if (TextUtils.isEmpty(buttonText)) {
            if (isDownloadType) {
                buttonText = "下载应用";
            } else {
                buttonText = "查看详情";
            }
        }
        return buttonText;
    }

    /**
     * Reads from object rather than the mCampaign field, and returns null for every other ad type.
     */
    public Campaign getCampaign() {
        if(object instanceof Campaign){
            return (Campaign) object;
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Mirrors getTitle: with title "A" and source "", both getters return "A"; with both empty,
     * both return "".
     */
    public String getSource() {
        return TextUtils.isEmpty(source) ? title : source;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? source : title;
    }

    /**
     * Selects the network by the adFrom string, not by the object's type. If the type does not
     * match or parent is null, that network's binding is skipped and the stored videoView is
     * returned.
     */
    public View getVideoView(ViewGroup parent) {
        this.videoGroup = parent;
        if (TextUtils.equals(adFrom, "chuanshanjia")) {
            // 穿山甲
            if (object instanceof TTFeedAd) {
                TTNativeAd ad = (TTFeedAd) object;
                if (ad != null) {
                  // The TTFeedAd supplies its own view, which is returned in place of videoView.
                  return   ad.getAdView();
                }
            }
        } else if (TextUtils.equals(adFrom, "meishu")) {
            // 美数
            if (object instanceof RecyclerAdData) {
                RecyclerAdData recyclerAdData = (RecyclerAdData) object;
                if (parent != null) {
                    // The media is bound into the parent, while the method still returns the
                    // stored videoView.
                    recyclerAdData.bindMediaView(parent, new MeishuMediaBinder(this));
                }
            }
        } else if (TextUtils.equals(adFrom, "mobtech")) {
            // MOB
            if (object instanceof MobNativeAd) {
                MobNativeAd mobNativeInfo = (MobNativeAd) object;
                if (parent != null) {
                    mobNativeInfo.bindMediaView(parent, new MobVideoBinder(this));
                }
            }
        } else if (TextUtils.equals(adFrom, "baiqingteng")) {
            // 百青藤
            if (object instanceof NativeResponse) {
                NativeResponse response = (NativeResponse) object;
                if (parent != null) {
                    XNativeView infoFlowView = null;
                    // Reusing a first child that is already an XNativeView keeps repeated calls on
                    // the same container from stacking a new view each time.
                    if (parent.getChildCount() > 0 && parent.getChildAt(0) instanceof XNativeView) {
                        // 复用容器中已有的XNativeView
                        infoFlowView = (XNativeView) parent.getChildAt(0);
                    } else {
                        infoFlowView = new XNativeView(parent.getContext());
                        parent.addView(infoFlowView,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    // The response must be attached before render is called on the next line.
                    infoFlowView.setNativeItem(response);
                    // 渲染
                    infoFlowView.render();
                }
            }
        }
        return videoView;
    }

    public boolean isDownloadType() {
        return isDownloadType;
    }

    /**
     * Releases resources by ad type, then the MTGMediaView and the MtgNativeHandler. An Exception
     * at any step is swallowed, and the steps after it in the try are skipped.
     */
    public void onDestroy() {
        try {

            // A TTFeedAd gets no teardown call here; the branch only keeps it out of the later
            // type checks.
            if (object instanceof TTFeedAd) {
            } else if (object instanceof NativeUnifiedADData) {
                ((NativeUnifiedADData) object).destroy();
            } else if (object instanceof RecyclerAdData) {
                ((RecyclerAdData) object).destroy();
            }
            // Checked separately from object's type, so the media view is released whenever one
            // was stored, whatever the ad.
            if(videoView!=null && videoView instanceof MTGMediaView){
                ((MTGMediaView) videoView).destory();
            }

            // The handler is cached on adInfo rather than on this bean, so it is released only
            // when adInfo is present.
            if (null != adInfo && null != adInfo.mExtraCacheObject && adInfo.mExtraCacheObject instanceof MtgNativeHandler) {
                ((MtgNativeHandler) adInfo.mExtraCacheObject).release();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only a NativeUnifiedADData receives a resume call; the other branches do nothing, and
     * exceptions are swallowed.
     */
    public void onResume() {
        try {
            if (object instanceof TTFeedAd) {
                TTFeedAd ad = (TTFeedAd) object;
            } else if (object instanceof NativeUnifiedADData) {
                NativeUnifiedADData ad = (NativeUnifiedADData) object;
                ad.resume();
            } else if (object instanceof RecyclerAdData) {
                RecyclerAdData ad = (RecyclerAdData) object;
            } else if (object instanceof Campaign) {
                if (videoView instanceof MTGMediaView){
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * 渲染之后设置点击事件
     */
    public void registerViewForInteraction(final ViewGroup container,
                                           List<View> clickViews, List<View> customViews, final FrameLayout.LayoutParams videoLayoutParams, final AbsAdCallBack callBack) {
        // 处理容器
        if (!(container instanceof NativeAdContainer) && videoLayoutParams != null) {
            // 非NativeAdContainer时把视频布局参数的宽高置为0
            videoLayoutParams.width = 0;
            // The caller's params object is changed in place, so the zero size stays if the caller
            // reuses that object later.
            videoLayoutParams.height = 0;
        }

        if (object instanceof TTFeedAd) {
            TTFeedAd ad = (TTFeedAd) object;
            // The interaction and video listeners each receive this bean and the caller's
            // callback. Download setup follows only for download-type ads.
            ad.registerViewForInteraction(container, clickViews, customViews, new TtInteractionListener(this, callBack));
            ad.setVideoAdListener(new TtVideoAdListener(this, callBack));

            if (isDownloadType) {
                // 下载类广告设置Activity供SDK使用
                ad.setActivityForDownloadApp(adInfo.mAdParameter.getActivity());
                if (callBack != null) {
                    // 广告下载状态监听器
                    ad.setDownloadListener(new TtDownloadListener(this, adInfo, callBack));
                }
            }
        } else if (object instanceof NativeUnifiedADData) {
            NativeUnifiedADData ad = (NativeUnifiedADData) object;
            if (container instanceof NativeAdContainer) {
                // Binding happens only with a NativeAdContainer, while the event listener below is
                // set in either case.
                ad.bindAdToView(AdContextProvider.getContext(), (NativeAdContainer) container, videoLayoutParams, clickViews);
            }
            ad.setNativeAdEventListener(new GdtNativeEventListener(this, callBack, ad));

            if (videoView != null && videoView instanceof MediaView) {
                // Options are built only when videoView is a MediaView; any other view type gets
                // no media binding.
                final VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)  //自动播放策略
                        .setAutoPlayMuted(true)   //自动播放时是否静音
                        .setNeedCoverImage(true)  //视频加载失败时是否使用封面图
                        .setNeedProgressBar(false)  //视频进度条是否显示
                        .setEnableDetailPage(true)  //是否允许点击视频进入详情页
                        .setEnableUserControl(false)//是否允许用户点击视频播放或者暂停
                        .build();

                ad.bindMediaView((MediaView) videoView, videoOption, new GdtVideoBinder(this, ad));
            }
        } else if (object instanceof Campaign) {
            if (videoView != null && videoView instanceof MTGMediaView) {
                MTGMediaView mediaView = (MTGMediaView) videoView;
                // The Campaign is attached to the media view before its listener is set.
                mediaView.setNativeAd((Campaign) object);
                mediaView.setOnMediaViewListener(new MtgMediaViewListener(this, callBack));
            }
            if (null != adInfo && null != adInfo.mExtraCacheObject && adInfo.mExtraCacheObject instanceof MtgNativeHandler) {
                // mCacheListener is cast to MGTNativeListener without a check, so it must be of
                // that type whenever mExtraCacheObject is an MtgNativeHandler.
                MtgNativeHandler mtgNativeHandler = (MtgNativeHandler) adInfo.mExtraCacheObject;
                ((MGTNativeListener) adInfo.mCacheListener).setAbsAdCallBack(adInfo, new MgtCallback(this, callBack));

                if (container != null && object instanceof Campaign) {
                    // With exactly one child, the handler registers that child, such as a single
                    // card layout. With zero or several children, it registers the container
                    // itself.
                    if (container.getChildCount() == 1) {
                        mtgNativeHandler.registerView(container.getChildAt(0), (Campaign) object);
                    } else {
                        mtgNativeHandler.registerView(container, (Campaign) object);
                    }
                }
            }
        } else if (object instanceof RecyclerAdData) {
            RecyclerAdData adData = (RecyclerAdData) object;
            // Routes the cached listener's events to a MeishuAdCallback only when the listener is
            // of the matching type.
            if (adInfo.mCacheListener instanceof MSSelfRenderAdListener) {
                ((MSSelfRenderAdListener) adInfo.mCacheListener).setAbsAdCallBack(this.adInfo, new MeishuAdCallback(this, callBack));
            }
            if (adData != null) { // 绑定点击事件
                // Takes its Context from the container, so the container must be non-null here.
                adData.bindAdToView(container.getContext(), container, clickViews, new MeishuBindCallback(this, callBack));

                // videoGroup is set only by an earlier getVideoView call; without that call, no
                // media is bound.
                if (videoGroup != null) {
                    adData.bindMediaView(videoGroup, new MeishuVideoBinder(this));
                }
            }
        } else if (object instanceof MobNativeAd) {
            MobNativeAd mobNativeAd = (MobNativeAd) object;
            // Prefers the Activity from the ad parameters. If it is null or finishing, the
            // Activity is searched for in the container's Context instead.
            Activity activity = adInfo.mAdParameter.getActivity();
            if(null ==activity || activity.isFinishing()){
                try {
                    Context context = container.getContext();
                    // Unwraps base contexts until it reaches an Activity or a Context that is not
                    // a ContextWrapper.
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        activity = ((Activity) context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (adInfo.mCacheListener instanceof MobTechNativeAdListener) {
                ((MobTechNativeAdListener) adInfo.mCacheListener).setAbsAdCallBack(adInfo, new MobTechAdCallback(this, callBack));
            }

            // Without a live Activity, neither click nor media binding happens, though the
            // callback above has already been attached.
            if(null!=activity && !activity.isFinishing()) {
                mobNativeAd.bindAdToView(activity, container, clickViews, new MobBindViewListener(this, callBack));
                if (videoGroup != null) {
                    mobNativeAd.bindMediaView(videoGroup, new MobMediaBinder(this));
                    // Mute is applied after the media view is bound.
                    mobNativeAd.setVideoMute(true);
                }
            }
        } else if (object instanceof NativeResponse) {
            NativeResponse response = (NativeResponse) object;
            // Uses the same Activity lookup as the MobNativeAd branch.
            Activity activity = adInfo.mAdParameter.getActivity();
            if(null ==activity || activity.isFinishing()){
                try {
                    Context context = container.getContext();
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        activity = ((Activity) context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(null!=activity && !activity.isFinishing()) {
                // Clicks anywhere on the container go to BaiduClickListener. The impression is
                // recorded at once, before the response's own interaction registration.
                container.setOnClickListener(new BaiduClickListener(this, response, container, callBack));
                response.recordImpression(container);
                response.registerViewForInteraction(container, new BaiduImpressionCallback(this, callBack));
            }
        }

        // Runs after every branch, including when object matches none of them, so each call passes
        // the same callback to register again.
        LifeCycleManager.getInstance().register(mOnLifeCycleCallback);
    }



    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadType(boolean downloadType) {
        isDownloadType = downloadType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Sets all three together, since registration and onDestroy read adInfo and the callback
     * alongside the ad object.
     */
    public void setObject(Object object, AdInfo adInfo, AbsAdCallBack absAdCallBack) {
        this.object = object;
        this.adInfo = adInfo;
        this.absAdCallBack = absAdCallBack;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This view is what getVideoView returns outside the TTFeedAd path, and what registration
     * binds when it is a MediaView or an MTGMediaView.
     */
    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
}
