/*
 * Renders one self-rendered ad inside a feed item by choosing among four pre-inflated layouts (big
 * image, small image, three images, video) and filling titles, images, close buttons and colours
 * for the ad's position. parseAd is the entry point: it records the ad and whether its source is
 * "youlianghui", then dispatches on the ad style string, or on AdPatternType for video and unknown
 * styles. Each init method clears the root container, attaches the chosen layout (wrapped in a
 * NativeAdContainer for "youlianghui" ads), loads images and hands shared setup to
 * setCommonImgData. The last bound AdInfo is kept in a field and reused by the badge-parameter
 * builders, the EventBus resume handler and the exposure, click and close reporters.
 */
package com.quatatec.adengine.ad.view.midas;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.agile.frame.utils.DeviceUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.adengine.utils.YLHMideaAdEvent;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.List;

/**
 * Extends MidasAdView and overrides getLayoutId, initView, parseAd and initBigImgParam; all
 * rendering happens by swapping one of four reusable child layouts into mStreamRootView.
 */
public class MidasInfoStreamAdView extends MidasAdView {
    /**
     * Single host for the active ad layout; every init method calls removeAllViews on it before
     * adding, so at most one layout (or its wrapping container) is its child at a time.
     */
    public RelativeLayout mStreamRootView;
    public View commonBigImgView;//大图样式
    public View commonSmallImgView;//小图样式
    public View commonThreeImgView;//三图样式
    public View commonVideoAdView;//视频广告样式
    /**
     * Shared parameters (match-parent width, wrap-content height) used whenever a layout or
     * wrapper is added to mStreamRootView.
     */
    public RelativeLayout.LayoutParams lpCommon;

    /**
     * Last ad passed to parseAd; null until then. initVideoAdParam and initBigImgParam dereference
     * it, so they must run only after parseAd has set it.
     */
    public AdInfo adInfo = null;
    /**
     * Recomputed on each parseAd from the SelfRenderBean's ad source; when true, layouts are
     * wrapped in a NativeAdContainer and a badge LayoutParams is built, otherwise setCommonImgData
     * receives null params.
     */
    public boolean isYlh = false;

    /**
     * Placeholder, fallback and error all show the same default big picture, so a loading, null or
     * failed image URL ends up looking the same.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.img_engine_infostream_ad_default_big_pic)
            .fallback(R.mipmap.img_engine_infostream_ad_default_big_pic)
            .error(R.mipmap.img_engine_infostream_ad_default_big_pic);

    /**
     * Only forwards the context; the child views are set up later in initView, which must run
     * before parseAd uses them.
     */
    public MidasInfoStreamAdView(Context context) {
        super(context);
    }

    /**
     * Layout whose midas_stream_root_view is looked up in initView; the ad layouts themselves are
     * inflated separately.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_midas;
    }

    @Override
    public void initView() {
        // Registration lets refreshYLHMediaAdState receive YLHMideaAdEvent instances on the main
        // thread.
        EventBus.getDefault().register(this);
        mStreamRootView = findViewById(R.id.midas_stream_root_view);
        // Each layout is inflated once with no parent and kept in a field, so repeated parseAd
        // calls reuse the same view objects and any text not rewritten keeps its previous value.
        commonBigImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_big_img, null, false);
        commonSmallImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_small_img, null, false);
        commonThreeImgView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_three_img, null, false);
        commonVideoAdView = LayoutInflater.from(getContext()).inflate(R.layout.item_midas_ad_video_layout, null, false);
        // One instance is shared by every addView call into mStreamRootView.
        lpCommon = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Steps run in order: the base class handles the ad first, then the field and isYlh are set,
     * because every init method and param builder reads them.
     */
    @Override
    public void parseAd(AdInfo adInfo) {
        super.parseAd(adInfo);
        // Stored before dispatch because initVideoAdParam, initBigImgParam and setCommonImgData
        // read this field rather than the argument.
        this.adInfo = adInfo;
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        //是否优量汇  选择表现形式
        isYlh = TextUtils.equals("youlianghui", selfRenderBean.getAdFrom());

        // Video ads skip the activity-alive check below and go straight to initAdData, whose video
        // branch does its own layout work.
        if (selfRenderBean != null && selfRenderBean.getAdPatternType() == AdPatternType.VIDEO_TYPE) {
            initAdData(adInfo);
        } else {
            // For non-video ads, stops here when the hosting Activity is no longer alive, leaving
            // the previous content in place; non-Activity contexts are not checked.
            if (getContext() instanceof Activity) {
                if (!GlideUtil.isActivityAlive((Activity) getContext())) {
                    return;
                }
            }

            // Style strings pick the layout before the pattern type does; "feed_" and "float_"
            // variants of each size map to the same layout.
            if (TextUtils.equals("feed_pic_3small_152", adInfo.getAdStyle()) ||
                    TextUtils.equals("float_pic_3small_152", adInfo.getAdStyle())) {
                initThreePicAdData(adInfo);
            } else if (TextUtils.equals("feed_pic_big_178", adInfo.getAdStyle()) ||
                    TextUtils.equals("float_pic_big_178", adInfo.getAdStyle())) {
                initBigPicAdData(adInfo);
            } else if (TextUtils.equals("feed_pic_left_small_152", adInfo.getAdStyle()) ||
                    TextUtils.equals("float_pic_small_152", adInfo.getAdStyle())) {
                initSmallPicAdData(adInfo);
            } else {
                // Any other style string, including null, falls back to choosing the layout from
                // the SelfRenderBean pattern type.
                initAdData(adInfo);
            }
        }
    }

    /**
     * Dispatches on AdPatternType: big, small and three-image types reuse the matching init
     * method, and only VIDEO_TYPE is built here. A pattern type matching none of the four leaves
     * mStreamRootView untouched.
     */
    public void initAdData(AdInfo adInfo) {
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        // Compared with == against the AdPatternType constants, so these are treated as
        // identity-comparable values.
        if (selfRenderBean.getAdPatternType() == AdPatternType.BIG_IMG_TYPE) {
            initBigPicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.SMALL_IMG_TYPE) {
            initSmallPicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.THREE_IMG_TYPE) {
            initThreePicAdData(adInfo);
        } else if (selfRenderBean.getAdPatternType() == AdPatternType.VIDEO_TYPE) {
            // Clears whatever layout a previous bind attached so that only the video layout
            // remains in the root.
            mStreamRootView.removeAllViews();
            FrameLayout.LayoutParams layoutParams = null;
            // For "youlianghui" ads the video layout goes inside a NativeAdContainer and a badge
            // LayoutParams is prepared; other ads attach the layout directly and pass null params
            // later.
            if (isYlh) {
                layoutParams = initVideoAdParam(AdsUtils.isUseNewsStyle(adInfo));
                // The wrapper is a fresh NativeAdContainer on every call, and it becomes child 0
                // of mStreamRootView, which setCommonImgData depends on.
                FrameLayout container = new NativeAdContainer(getContext());
                //必须吧父容器加入yml的容器
                ViewGroup.LayoutParams layoutParamsVideo = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(commonVideoAdView, layoutParamsVideo);
                mStreamRootView.addView(container, lpCommon);
            } else {
                // Non-"youlianghui" path: the layout sits directly under the root with no wrapper.
                mStreamRootView.addView(commonVideoAdView, lpCommon);
            }
            // Forces the video frame to 200dp tall before the video view is placed into it.
            FrameLayout flVideo = commonVideoAdView.findViewById(R.id.fl_video_layout);
            FrameLayout.LayoutParams flVideoParams = (FrameLayout.LayoutParams) flVideo.getLayoutParams();
            flVideoParams.height = (int) DeviceUtils.dpToPixel(getContext(), 200);
            flVideo.setLayoutParams(flVideoParams);

            if (flVideo != null) {
                // The SelfRenderBean supplies the player view, given the frame as an argument; a
                // null result leaves the frame and the background image unchanged.
                View videoView = selfRenderBean.getVideoView(flVideo);
                if (videoView != null) {
                    // The player view is added only when it has no parent; when it is already
                    // attached somewhere, the frame keeps its current children.
                    if (videoView.getParent() == null) {
                        flVideo.removeAllViews();
                        flVideo.addView(videoView);
                    }

                    // Once a video view exists, the placeholder background is hidden so it does
                    // not cover the player.
                    View ivVideoBg = commonVideoAdView.findViewById(R.id.iv_video_bg);
                    if (ivVideoBg != null) {
                        ivVideoBg.setVisibility(GONE);
                    }
                }
            }

            // Three text layouts follow: news style shows the time row on a dark background;
            // "jklight_appback" and "jklight_lockscreen" use dark text on a white background; all
            // other positions use white text with the close button shown.
            TextView tvTime = commonVideoAdView.findViewById(R.id.tv_time);
            RelativeLayout rel_time_bottom = commonVideoAdView.findViewById(R.id.rel_time_bottom);
            RelativeLayout rel_ad_des = commonVideoAdView.findViewById(R.id.rel_ad_des);
            // News style fills the source line with getRandomViewCount() plus "人浏览" and the time
            // line with getRandomTime() plus "分钟前".
            if (AdsUtils.isUseNewsStyle(adInfo)) {
                rel_time_bottom.setVisibility(VISIBLE);
                TextView tvSource = commonVideoAdView.findViewById(R.id.tv_source);
                tvSource.setText(getRandomViewCount() + "人浏览");
                tvTime.setText(getRandomTime() + "分钟前");
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_dark_bg);
            } else {
                // Both positions get dark title (color_262626) and grey source (color_616161)
                // text; the lock-screen position additionally hides the top close button.
                if (TextUtils.equals(adInfo.getPosition(), "jklight_appback") ||
                        TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                    rel_time_bottom.setVisibility(GONE);
                    rel_ad_des.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                    TextView tvTitle = commonVideoAdView.findViewById(R.id.tv_title);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                    TextView tvSource = commonVideoAdView.findViewById(R.id.tv_source);
                    tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                    // The close icon is swapped even though the button is hidden, so the icon is
                    // already in place if another path shows it again.
                    if (TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                        commonVideoAdView.findViewById(R.id.iv_close).setVisibility(GONE);
                        ImageView ivClose = commonVideoAdView.findViewById(R.id.iv_close);
                        ivClose.setImageResource(R.mipmap.guanbi_info);
                    }
                } else {
                    // Default positions show the top close button and hide the time row; reads
                    // mAdInfo from the base class rather than the local argument for the edit-city
                    // check.
                    ImageView ivClose = commonVideoAdView.findViewById(R.id.iv_close);
                    ivClose.setVisibility(VISIBLE);
                    rel_time_bottom.setVisibility(GONE);
                    // Only the "jklight_editcity_bottom" position uses the ad_text_lint_close
                    // icon; other positions keep whatever icon the layout already has.
                    if (TextUtils.equals(mAdInfo.getPosition(), "jklight_editcity_bottom")) {
                        ivClose.setImageResource(R.mipmap.ad_text_lint_close);
                    }
                    rel_ad_des.setBackgroundResource(R.drawable.ads_rect_padding8_white_bg);
                    TextView tvTitle = commonVideoAdView.findViewById(R.id.tv_title);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    TextView tvSource = commonVideoAdView.findViewById(R.id.tv_source);
                    tvSource.setTextColor(getResources().getColor(R.color.white_a70));
                }
            }

            //图片工具  为了适配常色
            setCommonImgData(this, layoutParams, selfRenderBean, commonVideoAdView);
            // Runs after the style branches and setCommonImgData, so for
            // "jklight_home2_float_bottom" these visibility, colour and text settings replace
            // those chosen above, e.g. the time row shown in news style is hidden again.
            if (TextUtils.equals(adInfo.getPosition(), "jklight_home2_float_bottom")) {
                commonVideoAdView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);
                commonVideoAdView.findViewById(R.id.rel_time_bottom).setVisibility(GONE);

                // The float-bottom variant shows a view-count label built from
                // getRandomViewCount() in tv_num instead of the time row.
                TextView tv_num = commonVideoAdView.findViewById(R.id.tv_num);
                tv_num.setVisibility(VISIBLE);
                tv_num.setText(getRandomViewCount() + "人浏览");

                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);
                TextView tvTitle = commonVideoAdView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                TextView tvSource = commonVideoAdView.findViewById(R.id.tv_source);
                // The source line prefers getSource(); when that is empty it uses getTitle(); when
                // both are empty the previous text stays.
                if (tvSource != null) {
                    tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                    if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                        tvSource.setText(selfRenderBean.getSource());
                    } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                        tvSource.setText(selfRenderBean.getTitle());
                    }
                }
            }
        }
    }


    /*
     * @Description:  初始化大图的样式 塞入控件
     */
    public void initBigPicAdData(AdInfo adInfo) {
        // Same flow as the video branch: attach the big-image layout, load the image, run shared
        // setup, then apply position-specific styling with the float-bottom overrides applied
        // last.
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        // Removes the previously attached layout; the big-image view is reused across calls, so
        // stale text from an earlier ad can remain where no branch overwrites it.
        mStreamRootView.removeAllViews();
        FrameLayout.LayoutParams layoutParams = null;
        // Badge params depend on news style: 75dp bottom margin in news style, 40dp otherwise,
        // 40dp for the float-bottom position.
        if (isYlh) {
            layoutParams = initBigImgParam(AdsUtils.isUseNewsStyle(adInfo));
            FrameLayout container = new NativeAdContainer(getContext());
            //必须吧父容器加入yml的容器
            ViewGroup.LayoutParams layoutParamsBig = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(commonBigImgView, layoutParamsBig);
            mStreamRootView.addView(container, lpCommon);
        } else {
            // Non-"youlianghui" ads attach the layout directly and leave layoutParams null.
            mStreamRootView.addView(commonBigImgView, lpCommon);
        }

        ImageView ivBigImg = commonBigImgView.findViewById(R.id.iv_big_img);
        // Empty URLs show the default picture; a dead Activity skips the load entirely.
        loadImg(selfRenderBean.getImgUrl(), ivBigImg);

        //图片工具  为了适配常色
        setCommonImgData(this, layoutParams, selfRenderBean, commonBigImgView);

        TextView tvSourceBottom = commonBigImgView.findViewById(R.id.tv_source_bottom);
        RelativeLayout rel_time_bottom = commonBigImgView.findViewById(R.id.rel_time_bottom);
        TextView tvTime = commonBigImgView.findViewById(R.id.tv_time);
        RelativeLayout rel_ad_des = commonBigImgView.findViewById(R.id.rel_ad_des);

        // Bottom source text falls back from source to title; if both are empty, tv_source_bottom
        // keeps its earlier text.
        if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
            tvSourceBottom.setText(selfRenderBean.getSource());
        } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
            tvSourceBottom.setText(selfRenderBean.getTitle());
        }

        // News style shows the time row with getRandomViewCount()/getRandomTime() text on the dark
        // background.
        if (AdsUtils.isUseNewsStyle(adInfo)) {
            rel_time_bottom.setVisibility(VISIBLE);

            TextView tvSource = commonBigImgView.findViewById(R.id.tv_source);
            tvSource.setText(getRandomViewCount() + "人浏览");
            tvTime.setText(getRandomTime() + "分钟前");
            rel_ad_des.setBackgroundResource(R.drawable.ads_rect_dark_bg);

        } else {
            // App-back and lock-screen positions hide both the bottom close and the time row and
            // switch to dark text on a white background.
            if (TextUtils.equals(adInfo.getPosition(), "jklight_appback") ||
                    TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {

                commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);
                rel_time_bottom.setVisibility(GONE);
                rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);

                TextView tvTitle = commonBigImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                TextView tvSource = commonBigImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));

                if (TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                    commonBigImgView.findViewById(R.id.iv_close).setVisibility(GONE);
                    ImageView ivClose = commonBigImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Default positions show the top close button, hide the bottom one and render
                // white title and 50%-white source text over a transparent description area.
                commonBigImgView.findViewById(R.id.iv_close).setVisibility(VISIBLE);
                commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);
                if (TextUtils.equals(mAdInfo.getPosition(), "jklight_editcity_bottom")) {
                    ImageView ivClose = commonBigImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.ad_text_lint_close);
                }
                rel_time_bottom.setVisibility(GONE);
                rel_ad_des.setBackgroundResource(R.color.transparent);
                TextView tvTitle = commonBigImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                TextView tvSource = commonBigImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.white_a50));

            }
        }

        // Float-bottom position is applied last, hiding the bottom close and time row, showing a
        // view-count label and using dark text on a white background.
        if (TextUtils.equals(adInfo.getPosition(), "jklight_home2_float_bottom")) {
            commonBigImgView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);

            TextView tv_num = commonBigImgView.findViewById(R.id.tv_num);
            tv_num.setVisibility(VISIBLE);
            tv_num.setText(getRandomViewCount() + "人浏览");

            rel_time_bottom.setVisibility(GONE);
            rel_ad_des.setBackgroundResource(R.drawable.ads_rect_white_bg);

            TextView tvTitle = commonBigImgView.findViewById(R.id.tv_title);
            tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
            TextView tvSource = commonBigImgView.findViewById(R.id.tv_source);
            tvSource.setTextColor(getResources().getColor(R.color.color_616161));

            TextView tvSource1 = commonBigImgView.findViewById(R.id.tv_source);
            if (tvSource1 != null) {
                if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                    tvSource1.setText(selfRenderBean.getSource());
                } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                    tvSource1.setText(selfRenderBean.getTitle());
                }
            }
        }
    }

    private void initAdImage(String imageUrl, ImageView img) {
    }

    /**
     * Builds a 33x11dp badge anchored bottom-left with an 8dp left margin; the bottom margin is
     * 75dp in news style and 40dp otherwise. Example: news style at "jklight_home2_float_bottom"
     * first gets 75dp, then the position check resets it to 40dp.
     */
    public FrameLayout.LayoutParams initVideoAdParam(boolean useNewsStyle) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DeviceUtils.dpToPixel(mContext, 33), (int) DeviceUtils.dpToPixel(mContext, 11));
        // 将参数配置在左下角
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        // The dp value is converted with DeviceUtils and truncated to int.
        layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, useNewsStyle ? 75 : 40);

        // Reads the adInfo field, not a parameter, so parseAd must already have stored the ad.
        if (TextUtils.equals(adInfo.getPosition(), "jklight_home2_float_bottom")) {
            layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 40);
        }
        return layoutParams;
    }

    /**
     * Same placement as initVideoAdParam, but the badge size is converted with DisplayUtil.dp2px
     * while the margins use DeviceUtils.dpToPixel.
     */
    @Override
    public FrameLayout.LayoutParams initBigImgParam(boolean useNewsStyle) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 33), DisplayUtil.dp2px(getContext(), 11));
        // 将参数配置在左下角
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // Left margin is a fixed 8dp regardless of style.
        layoutParams.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, useNewsStyle ? 75 : 40);

        // The float-bottom position always ends with a 40dp bottom margin, overriding the 75dp
        // news-style value.
        if (TextUtils.equals(adInfo.getPosition(), "jklight_home2_float_bottom")) {
            layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 40);
        }
        return layoutParams;
    }

    /*
     * @Description:  初始化小图的样式 塞入控件
     */
    public void initSmallPicAdData(AdInfo adInfo) {
        // Same flow as the other init methods for the small-image layout; badge params come from
        // initSmallImgParam, which takes the ad directly instead of reading the field.
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        // Clearing the root first ensures the reused small-image layout is the only child.
        mStreamRootView.removeAllViews();
        FrameLayout.LayoutParams layoutParams = null;
        if (isYlh) {
            // initSmallImgParam is given the argument, so this path does not depend on the adInfo
            // field.
            layoutParams = initSmallImgParam(adInfo);
            FrameLayout container = new NativeAdContainer(getContext());
            //必须吧父容器加入yml的容器
            ViewGroup.LayoutParams layoutParamsSmall = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(commonSmallImgView, layoutParamsSmall);
            mStreamRootView.addView(container, lpCommon);
        } else {
            mStreamRootView.addView(commonSmallImgView, lpCommon);
        }

        //加载图片
        ImageView ivSmallImg = commonSmallImgView.findViewById(R.id.img_one);
        loadImg(selfRenderBean.getImgUrl(), ivSmallImg);
        //图片工具  为了适配常色
        setCommonImgData(this, layoutParams, selfRenderBean, commonSmallImgView);

        // tv_source_bottom gets the source text, falling back to the title; both empty leaves the
        // old text.
        TextView tvSourceBottom = commonSmallImgView.findViewById(R.id.tv_source_bottom);
        RelativeLayout rel_time_bottom = commonSmallImgView.findViewById(R.id.rel_time_bottom);
        TextView tvTime = commonSmallImgView.findViewById(R.id.tv_time);

        // Same source-then-title fallback used in the big-image layout.
        if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
            tvSourceBottom.setText(selfRenderBean.getSource());
        } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
            tvSourceBottom.setText(selfRenderBean.getTitle());
        }

        // News style shows the time row and fills view-count and minutes text; unlike the
        // big-image path, no background change is made here.
        if (AdsUtils.isUseNewsStyle(adInfo)) {
            rel_time_bottom.setVisibility(VISIBLE);

            TextView tvSource = commonSmallImgView.findViewById(R.id.tv_source);
            tvSource.setText(getRandomViewCount() + "人浏览");
            tvTime.setText(getRandomTime() + "分钟前");
        } else {
            // App-back and lock-screen positions use dark text; only the lock-screen position
            // hides the top close button.
            if (TextUtils.equals(adInfo.getPosition(), "jklight_appback") ||
                    TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                rel_time_bottom.setVisibility(GONE);

                TextView tvTitle = commonSmallImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                TextView tvSource = commonSmallImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));

                if (TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                    commonSmallImgView.findViewById(R.id.iv_close).setVisibility(GONE);
                    ImageView ivClose = commonSmallImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Default positions show the close button with white title and 70%-white source
                // text.
                commonSmallImgView.findViewById(R.id.iv_close).setVisibility(VISIBLE);
                rel_time_bottom.setVisibility(GONE);
                if (TextUtils.equals(mAdInfo.getPosition(), "jklight_editcity_bottom")) {
                    ImageView ivClose = commonSmallImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.ad_text_lint_close);
                }
                TextView tvTitle = commonSmallImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                TextView tvSource = commonSmallImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.white_a70));
            }
        }

        // Float-bottom overrides come last: hide the time row, put source or title into tv_source,
        // and give the image an 8dp bottom margin.
        if (TextUtils.equals(adInfo.getPosition(), "jklight_home2_float_bottom")) {
            rel_time_bottom.setVisibility(GONE);

            TextView tvSource1 = commonSmallImgView.findViewById(R.id.tv_source);
            if (tvSource1 != null) {
                if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                    tvSource1.setText(selfRenderBean.getSource());
                } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                    tvSource1.setText(selfRenderBean.getTitle());
                }
            }

            // Edits the image's existing RelativeLayout params object in place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonSmallImgView.findViewById(R.id.img_one).getLayoutParams();
            params.bottomMargin = (int) DeviceUtils.dpToPixel(getContext(), 8);
        }
    }

    //小图布局
    public FrameLayout.LayoutParams initSmallImgParam(AdInfo info) {
        // News style is decided from the ad passed in, matching the check used by
        // initSmallPicAdData.
        boolean useNewsStyle = AdsUtils.isUseNewsStyle(info);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 33), DisplayUtil.dp2px(getContext(), 11));
        // 将参数配置在左下角
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // Margins are set only in news style, so otherwise the badge sits at the bottom-left
        // corner with no margin. Inside this branch useNewsStyle is always true, so the bottom margin is
        // always 32dp here.
        if (useNewsStyle) {
            layoutParams.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
            layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, useNewsStyle ? 32 : 8);
        }

        // The float-bottom position ends with an 8dp bottom margin in either style; outside news
        // style the left margin stays 0.
        if (TextUtils.equals(info.getPosition(), "jklight_home2_float_bottom")) {
            layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        }
        return layoutParams;
    }


    /*
     * @Description:  初始化三图的样式 塞入控件
     */
    public void initThreePicAdData(AdInfo adInfo) {
        // Same flow for the three-image layout, plus sizing of the three images from screen width
        // and choice of URLs from the image list.
        SelfRenderBean selfRenderBean = adInfo.getSelfRenderBean();
        mStreamRootView.removeAllViews();
        FrameLayout.LayoutParams layoutParams = null;
        // The three-image badge uses fixed margins from initThreeImgParam, independent of style
        // and position.
        if (isYlh) {
            layoutParams = initThreeImgParam();
            FrameLayout container = new NativeAdContainer(getContext());
            //必须吧父容器加入yml的容器
            ViewGroup.LayoutParams layoutParamsThree = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(commonThreeImgView, layoutParamsThree);
            mStreamRootView.addView(container, lpCommon);
        } else {
            mStreamRootView.addView(commonThreeImgView, lpCommon);
        }

        // This check runs after the layout is attached, so with a dead Activity the empty
        // three-image layout stays in the root without images or text.
        if (getContext() instanceof Activity) {
            if (!GlideUtil.isActivityAlive((Activity) getContext())) {
                return;
            }
        }

        // Each image is resized to one third of the screen width minus 26dp before loading.
        ImageView ivSmallImg1 = commonThreeImgView.findViewById(R.id.img_one);
        setImageLayoutParams(ivSmallImg1);
        ImageView ivSmallImg2 = commonThreeImgView.findViewById(R.id.img_two);
        setImageLayoutParams(ivSmallImg2);
        ImageView ivSmallImg3 = commonThreeImgView.findViewById(R.id.img_three);
        setImageLayoutParams(ivSmallImg3);

        // URL choice: a null or empty list repeats getImgUrl() in all three images; one or two
        // URLs repeat the first URL; three or more use the first three in order.
        String imgUrl;
        List<String> urlList = selfRenderBean.getImgList();
        // With a null list and an empty getImgUrl(), no loadImg call runs, so the images keep
        // their previous content.
        if (urlList == null) {
            imgUrl = selfRenderBean.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                loadImg(imgUrl, ivSmallImg1);
                loadImg(imgUrl, ivSmallImg2);
                loadImg(imgUrl, ivSmallImg3);
            }
        } else {
            // Empty list is treated like a null list.
            if (urlList.size() == 0) {
                imgUrl = selfRenderBean.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    loadImg(imgUrl, ivSmallImg1);
                    loadImg(imgUrl, ivSmallImg2);
                    loadImg(imgUrl, ivSmallImg3);
                }
            } else if (urlList.size() != 1 && urlList.size() != 2) {
                loadImg(urlList.get(0), ivSmallImg1);
                loadImg(urlList.get(1), ivSmallImg2);
                loadImg(urlList.get(2), ivSmallImg3);
            } else {
                loadImg(urlList.get(0), ivSmallImg1);
                loadImg(urlList.get(0), ivSmallImg2);
                loadImg(urlList.get(0), ivSmallImg3);
            }
        }

        //图片工具  为了适配常色
        setCommonImgData(this, layoutParams, selfRenderBean, commonThreeImgView);

        // tv_time and tv_view_count are shown only in news style and hidden in both other
        // branches.
        TextView tvTime = commonThreeImgView.findViewById(R.id.tv_time);
        TextView tvViewCount = commonThreeImgView.findViewById(R.id.tv_view_count);

        // News style fills minutes and view-count text and colours the source line color_B7B7B7.
        if (AdsUtils.isUseNewsStyle(adInfo)) {
            tvTime.setText(getRandomTime() + "分钟前");
            tvTime.setVisibility(VISIBLE);
            TextView tvSource = commonThreeImgView.findViewById(R.id.tv_source);
            tvSource.setTextColor(getResources().getColor(R.color.color_B7B7B7));
            tvViewCount.setText(getRandomViewCount() + "人浏览");
            tvViewCount.setVisibility(VISIBLE);
        } else {
            // App-back and lock-screen positions also hide the bottom close button and use dark
            // title text.
            if (TextUtils.equals(adInfo.getPosition(), "jklight_appback") ||
                    TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                commonThreeImgView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);

                tvTime.setVisibility(GONE);
                TextView tvSource = commonThreeImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                tvViewCount.setVisibility(GONE);

                TextView tvTitle = commonThreeImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.color_262626));
                TextView tvSource1 = commonThreeImgView.findViewById(R.id.tv_source);
                tvSource1.setTextColor(getResources().getColor(R.color.color_616161));
                if (TextUtils.equals(adInfo.getPosition(), "jklight_lockscreen")) {
                    commonThreeImgView.findViewById(R.id.iv_close).setVisibility(GONE);
                    ImageView ivClose = commonThreeImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.guanbi_info);
                }
            } else {
                // Default positions show the top close button, hide the bottom one and use a white
                // title.
                commonThreeImgView.findViewById(R.id.iv_close).setVisibility(VISIBLE);
                commonThreeImgView.findViewById(R.id.iv_close_bottom).setVisibility(GONE);

                if (TextUtils.equals(mAdInfo.getPosition(), "jklight_editcity_bottom")) {
                    ImageView ivClose = commonThreeImgView.findViewById(R.id.iv_close);
                    ivClose.setImageResource(R.mipmap.ad_text_lint_close);
                }
                tvTime.setVisibility(GONE);
                TextView tvSource = commonThreeImgView.findViewById(R.id.tv_source);
                tvSource.setTextColor(getResources().getColor(R.color.color_616161));
                tvViewCount.setVisibility(GONE);

                TextView tvTitle = commonThreeImgView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                TextView tvSource1 = commonThreeImgView.findViewById(R.id.tv_source);
                tvSource1.setTextColor(getResources().getColor(R.color.white_a70));
            }
        }

        //浮层广告不显示XX时前
        if (TextUtils.equals(mAdInfo.getPosition(), "jklight_home2_float_bottom")) {
            commonThreeImgView.findViewById(R.id.tv_time).setVisibility(GONE);
        }
    }

    //小三图布局
    public FrameLayout.LayoutParams initThreeImgParam() {
        // Fixed 33x11dp badge at the bottom-left with 8dp left and 39dp bottom margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 33), DisplayUtil.dp2px(getContext(), 11));
        // 将参数配置在左下角
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.leftMargin = (int) DeviceUtils.dpToPixel(mContext, 8);
        layoutParams.bottomMargin = (int) DeviceUtils.dpToPixel(mContext, 39);
        return layoutParams;
    }


    /**
     * Empty or null URLs set the default picture immediately; otherwise the load is skipped when
     * the hosting Activity is no longer alive, leaving the image as it was.
     */
    public void loadImg(String imageUrl, ImageView img) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (getContext() instanceof Activity) {
                if (!GlideUtil.isActivityAlive((Activity) getContext())) {
                    return;
                }
            }
            // Glide first shows a 10%-size thumbnail of the same URL, then the full image, with
            // the shared placeholder/error options.
            Glide.with(getContext()).load(imageUrl)
                    .apply(requestOptions)
                    .thumbnail(0.1f)
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.img_engine_infostream_ad_default_big_pic);
        }
    }

    /**
     * EventBus delivers this on the main thread because initView registered the view.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void refreshYLHMediaAdState(YLHMideaAdEvent event) {
        // Only resume events act; any other event is ignored.
        if (event.getIsResume()) {
            if (this.adInfo != null && this.adInfo.getSelfRenderBean() != null) {
                Log.e("QQQ", "refreshYLHMediaAdState::onResume****" + this.adInfo.getPosition());
                //视频广告播放控制
                this.adInfo.getSelfRenderBean().onResume();
            }
        }
    }

    /*--------------********  需要上报曝光点击关闭数据  使用公共组件的时候判断方式  **********---------------*/
    public void setAdClosed() {
        // Guard makes calls before any parseAd a no-op; otherwise the base class reports the close
        // for the stored ad.
        if (this.adInfo != null) {
            adClose(this.adInfo);
        }
    }

    /**
     * Exposure is reported through the base class only once an ad has been bound.
     */
    public void setAdExposed() {
        if (this.adInfo != null) {
            adExposed(this.adInfo);
        }
    }


    /**
     * Click reporting follows the same null guard as close and exposure.
     */
    public void setAdClicked() {
        if (this.adInfo != null) {
            adClicked(this.adInfo);
        }
    }

    /**
     * Shared setup for all four layouts; it must run after the layout has been added to
     * mStreamRootView, because the "youlianghui" path reads the container from child 0.
     */
    public void setCommonImgData(MidasInfoStreamAdView streamAdView, FrameLayout.LayoutParams layoutParams,
                                  SelfRenderBean selfRenderBean, View commonImgView) {
        // Non-"youlianghui" ads use the root itself as the ad container.
        ViewGroup adContainer = mStreamRootView;
        // For "youlianghui" ads, child 0 is the NativeAdContainer the caller just added, so that
        // wrapper is passed on instead of the root.
        if (isYlh) {
            adContainer = (ViewGroup) mStreamRootView.getChildAt(0);
        }
        // Passes the stored adInfo field, not the caller's argument, along with the badge params,
        // which are null outside the "youlianghui" path.
        AbsMidasView.getInstance().setCommonData(this.adInfo, streamAdView, getContext(), commonImgView, selfRenderBean, layoutParams, adContainer);
    }

    /*
     * @Description:  设置三图的布局  按照分辨率来设计布局
     */
    public void setImageLayoutParams(ImageView img) {
        // Assumes each image sits in a LinearLayout; other parent types would fail the cast.
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // Width is (screen width − 26dp) / 3. Example: a 1080px screen where 26dp is 78px gives
        // (1080 − 78) / 3 = 334px.
        layoutParams.width = (int) ((DeviceUtils.getScreenWidth(getContext()) -
                DeviceUtils.dpToPixel(getContext(), 26)) / 3);
        // Height keeps a 1.78 width-to-height ratio: 334 / 1.78 ≈ 187.6, truncated to 187px.
        layoutParams.height = (int) (layoutParams.width / 1.78);
        img.setLayoutParams(layoutParams);
    }

}
