/*
 * Builds the view for a native template ad from one campaign. It inflates the
 * normal_native_template layout by resource name and fills the title, description, icon and
 * call-to-action from the campaign. A new media view for the campaign is placed in the video_view
 * container. The whole view is registered for clicks with the native handler cached on the AdInfo.
 * MGTNativeTemplateListener.onAdLoaded calls this and caches the returned view, which
 * MGTProxy.showAd later attaches.
 */
package com.lorvivia.sdk.ad.mgt.utils;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.qq.e.comm.util.ResourceUtil;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.widget.AdLogoImageView;

import com.image.loader.ImageLoader;
import shared.ads.core.mediation.mgt.listener.MGTMediaViewListener;

import unnamed.AdContextProvider;
import unnamed.AdLogger;

/**
 * Mintegral 原生模板渲染
 */
public class MGTViewHelper {

    /**
     * 初始化样式
     */
    public static View inflateView(AdInfo adInfo, AbsAdCallBack absAdCallBack, Campaign campaign) {
        Application context = AdContextProvider.getApplication();
        int measureWidth = AdContextProvider.getScreenWidth();
        // 构建Native模板View
        final int bindingViewID = ResourceUtil.getLayoutId(context, "normal_native_template");
        // Inflation happens outside the try, so a missing layout throws to the caller. Failures
        // while binding inside the try still return the view, possibly only partly filled.
        View currentView = LayoutInflater.from(context).inflate(bindingViewID, null);
        try {
            // A newly created, never-measured view reports measured sizes of 0, so the values
            // logged below are 0.
            MTGMediaView videoView = new MTGMediaView(AdContextProvider.getApplication());
            int measureHeight = videoView.getMeasuredHeight();
            AdLogger.log(videoView.getMeasuredWidth()+":"+measureHeight);
            // 是否显示进度条
            videoView.setProgressVisibility(true);
            // 喇叭键是否显示
            videoView.setSoundIndicatorVisibility(true);
            // 进入时是否默认播放声音
            videoView.setVideoSoundOnOff(false);
            // 获取控件资源（标题、描述、icon、广告描述、视频窗口、点击区域）
            TextView mAdTitle = currentView.findViewById(ResourceUtil.getId(context, "ad_title_tv"));
            // Each child is found by a resource-id name looked up at run time. A missing id gives
            // null, and its first use throws inside the try, which returns the partly bound view.
            TextView mAdDesc = currentView.findViewById(ResourceUtil.getId(context, "ad_desc_tv"));
            ImageView mAdIconImage = currentView.findViewById(ResourceUtil.getId(context, "ad_icon_iv"));
            TextView mAdCTAView = currentView.findViewById(ResourceUtil.getId(context, "creative_view"));
            AdLogoImageView adLogoImageView = currentView.findViewById(ResourceUtil.getId(context, "ad_logo_iv"));
            adLogoImageView.setCampaign(campaign);

            // 添加数据文本对应的显示
            String title = campaign.getAppName();
            String desc = campaign.getAppDesc();
            mAdTitle.setText(title);
            mAdDesc.setText(desc);
            // 获取图标地址并且显示
            ImageLoader.with(context).load(campaign.getIconUrl()).into(mAdIconImage);
            // 广告"立即下载"按钮的填充
            mAdCTAView.setText(campaign.getAdCall());

            // 把videoView添加到原生视频控件中
            FrameLayout videoContainer = currentView.findViewById(ResourceUtil.getId(context, "video_view"));
            // 16:9 比例的高度（宽度减去 24dp）
            int videoResourceHeight = (measureWidth - AdContextProvider.dp2px(12 * 2)) * 9 / 16;
            videoContainer.addView(videoView);


            // The media view listener gets the same AdInfo, callback and campaign, so video events
            // are reported for this ad.
            MGTMediaViewListener mediaViewListener = new MGTMediaViewListener(adInfo, absAdCallBack, campaign);
            // 传入对视频广告的监听
            videoView.setOnMediaViewListener(mediaViewListener);
            // 设置广告数据
            videoView.setNativeAd(campaign);

            // Click registration happens only when a native handler is cached in
            // mExtraCacheObject; without one the view is returned unregistered.
            if (adInfo.mExtraCacheObject != null && adInfo.mExtraCacheObject instanceof MtgNativeHandler) {
                MtgNativeHandler mtgNativeHandler = (MtgNativeHandler) adInfo.mExtraCacheObject;
                // 点击事件的注册
                mtgNativeHandler.registerView(currentView, campaign);
            }

            // The inflated view has not been measured, so these logged sizes are 0 unless it was
            // laid out elsewhere.
            int viewWidth = currentView.getMeasuredWidth();
            int viewHeight = currentView.getMeasuredHeight();
            AdLogger.log("111111111111111111111111111111111111measureHeight : " + viewWidth + ":" + viewHeight);
            return currentView;
        } catch (Exception e) {
            return currentView;
        }
    }
}
