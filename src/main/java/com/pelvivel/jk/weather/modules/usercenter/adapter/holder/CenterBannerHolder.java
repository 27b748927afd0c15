/*
 * Renders the user center's top banner, an auto-playing carousel of self-served ad entries. Each
 * entry shows one image and, on tap, downloads an APK or opens a web page. bindData first prunes
 * the template's ad list in place, keeping only entries whose stored self-config has images and a
 * URL, then builds a fresh TopBannerAdapter and configures the BannerViewPager with it. Each page
 * bind in the inner view holder reloads that config, loads the first image, sends a show statistic
 * and wires the click. The click sends a click statistic before acting on the content type.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.comm.libary.widget.RatioImageView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.download.DownloadParameter;
import com.quatatec.adengine.download.DownloadUtils;
import com.quatatec.adengine.utils.CollectionUtils;
import com.quatatec.adengine.utils.NavigatorUtils;
import com.quatatec.adengine.widget.AdLogoView;
import com.quatatec.statistic.BusinessStatisticUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.weather.app.core.modules.usercenter.bean.AdTemplate;
import com.weather.app.core.modules.usercenter.adapter.helper.BannerApkCallback;
import com.image.loader.transform.resource.bitmap.CropTransform;
import com.image.loader.transform.resource.bitmap.RoundedCornersTransform;
import com.image.loader.request.ImageOptions;
import com.image.loader.ImageLoader;
import com.quatatec.adengine.utils.DisplayUtil;

import java.util.List;

public class CenterBannerHolder extends CenterCommonHolder {
    public Lifecycle mLifecycle;
    public TopBannerAdapter topBannerAdapter;

    public int imageRoundedCorners;
    public int selectedIndicatorWidth;
    public int normalIndicatorWidth;
    public int indicatorSpace;
    public final int indicatorRadius;
    public int indicatorBottomSpace;
    //图片占位
    public final ImageOptions topBannerRequestOptions;
    public final float ratio; // 高宽比例


    /**
     * The lifecycle is kept so that it can be handed to the banner pager when the pager is
     * configured.
     */
    public CenterBannerHolder(View itemView,Lifecycle lifecycle) {
        super(itemView, 1);
        mLifecycle =lifecycle;
        // Indicator sizes come from dimension resources and are truncated to whole pixels; the
        // bottom space and radius are fixed at 8dp and 2dp.
        imageRoundedCorners = (int) mContext.getResources().getDimension(R.dimen.ad_home_float_single_image_corner);
        normalIndicatorWidth = (int) mContext.getResources().getDimension(R.dimen.user_center_top_banner_normal_indicator_width);
        selectedIndicatorWidth = (int) mContext.getResources().getDimension(R.dimen.user_center_top_banner_selected_indicator_width);
        indicatorSpace = (int) mContext.getResources().getDimension(R.dimen.user_center_top_banner_indicator_space);
        indicatorBottomSpace = DisplayUtil.dp2px(MainApp.getContext(), 8);
        indicatorRadius = DisplayUtil.dp2px(MainApp.getContext(), 2);
        // Every banner image is center-cropped and rounded by 7dp. It shows the default banner
        // while loading, when the URL is null and when loading fails.
        topBannerRequestOptions = new ImageOptions().transform(new CropTransform(), new RoundedCornersTransform(DisplayUtil.dp2px(MainApp.getContext(), 7))).placeholder(R.mipmap.img_ad_user_banner_default).fallback(R.mipmap.img_ad_user_banner_default).error(R.mipmap.img_ad_user_banner_default);
        // Height is 0.33 of width, so a page 900px wide is drawn about 297px high.
        ratio = 0.33F;
    }

    /**
     * Returns false for a null list; otherwise it removes unusable entries and reports whether any
     * remain.
     */
    private boolean filterData(List<ConfigBean.AdListBean.AdsInfosBean> dataList) {
        if (dataList == null) {
            return false;
        }

        // The list passed in is the template's own adsInfos, so removals persist after this call.
        // For example, with three entries where index 1 has no URL, index 1 is removed and true is
        // returned for the remaining two.
        for (int i = dataList.size() - 1; i >= 0; i--) { // 从后往前遍历并删除
            ConfigSelfBean bean = getConfigSelfBean(dataList.get(i));
            // An entry is dropped when its self-config cannot be loaded, has no image URLs or has
            // an empty jump URL.
            if (bean == null || CollectionUtils.isEmpty(bean.getImgUrls()) || TextUtils.isEmpty(bean.getUrl())) {
                dataList.remove(i);
            }
        }
        return !CollectionUtils.isEmpty(dataList);
    }

    private void initBannerView(BannerViewPager viewPager, List<ConfigBean.AdListBean.AdsInfosBean> list) {
        // Pages auto-play every 4000 ms with a 400 ms slide, and the slider indicator uses the
        // normal and selected widths and colours, indicatorBottomSpace above the bottom.
        // topBannerAdapter must be assigned before this runs, because it is passed to setAdapter
        // here.
        viewPager.setAutoPlay(true)
                .setIndicatorStyle(0)
                .setIndicatorSliderColor(mContext.getResources().getColor(R.color.user_center_banner_normal_indicator_color), mContext.getResources().getColor(R.color.user_center_banner_selected_indicator_color))
                .setIndicatorSliderGap(indicatorSpace)
                .setIndicatorSliderWidth(normalIndicatorWidth, selectedIndicatorWidth)
                .setIndicatorMargin(0, 0, 0, indicatorBottomSpace)
                .setLifecycleRegistry(mLifecycle)
                .setScrollDuration(400)
                .setAdapter(topBannerAdapter)
                .setInterval(4000)
                .create(list);
    }

    @Override
    public void bindData(AdTemplate adTemplate) {
        List<ConfigBean.AdListBean.AdsInfosBean> list = adTemplate.adsInfos;
        // A null or fully filtered list hides the row's first child view; a later bind with usable
        // entries shows it again.
        if (!filterData(list)) { //过滤数据
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.VISIBLE);
        }
        // A new adapter is made on each bind and replaces the one the previous bind created.
        topBannerAdapter = new TopBannerAdapter();
        BannerViewPager viewPager = getView(R.id.banner_view);
        initBannerView(viewPager, list);
    }

    /**
     * This is an inner, non-static class, so it reads the enclosing holder's context, image
     * options and ratio.
     */
    public class TopBannerAdapter extends BaseBannerAdapter<ConfigBean.AdListBean.AdsInfosBean, TopBannerAdapter.TopBannerViewHolder> {

        @Override
        public void onBind(TopBannerViewHolder holder, ConfigBean.AdListBean.AdsInfosBean data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public TopBannerViewHolder createViewHolder(View itemView, int viewType) {
            return new TopBannerViewHolder(itemView);
        }

        /**
         * A null view is ignored; otherwise the view's click listener is replaced by one that
         * captures these values.
         */
        public void bindClickAction(View v, String title, String url, int contentType, BusinessStatisticUtil.ParameterDataBean parameterDataBean, int position) {
            if (v == null) {
                return;
            }
            v.setOnClickListener(v1 -> {
                // The request result is cleared on the shared statistics bean before the click is
                // reported.
                if (parameterDataBean != null) {
                    parameterDataBean.request_result = null;
                    BusinessStatisticUtil.businessClick(parameterDataBean);
                }
                // Content type 1 downloads the APK at url, with the adapter passed to the
                // callback. Types 2 and 3 open url as a web page titled with title. Any other type
                // only reports the click.
                switch (contentType) {
                    case 1:
                        DownloadParameter parameter = new DownloadParameter.Builder(mContext, url).build();
                        DownloadUtils.getInstance().downloadApk(parameter, new BannerApkCallback(this));
                        break;
                    case 2:
                    case 3: //1应用下载 2、3跳转网页
                        NavigatorUtils.goToWebPage(url, title);
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            // Every page uses the same layout, whatever the view type.
            return R.layout.user_center_item_top_banner;
        }


        class TopBannerViewHolder extends BaseViewHolder<ConfigBean.AdListBean.AdsInfosBean> {

            public RatioImageView bannerImage;
            public AdLogoView adLogo;
            public ImageView closeIcon;


            public TopBannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.riv_image);
                adLogo = itemView.findViewById(R.id.iv_ad_logo);
                closeIcon = itemView.findViewById(R.id.iv_zixunying_close);
            }


            @Override
            public void bindData(ConfigBean.AdListBean.AdsInfosBean item, int position, int pageSize) {
                // The self-config is read and parsed again for each page bind rather than reused
                // from filterData; if it is missing, the page is left as it was.
                ConfigSelfBean selfBean = getConfigSelfBean(item);
                if (selfBean == null) return;
                try {
                    String url = selfBean.getUrl(); //跳转或下载地址

                    List<String> imgUrls = selfBean.getImgUrls();
                    if (CollectionUtils.isEmpty(imgUrls)) return;
                    // Only the first image URL is shown; an empty first URL returns before the
                    // image load, the statistic and the click binding.
                    String img = imgUrls.get(0);

                    if (TextUtils.isEmpty(img)) return;

                    ImageLoader.with(mContext)
                            .load(img)
                            .apply(topBannerRequestOptions)
                            .into(bannerImage);

                    bannerImage.setHeightRatio(ratio);
                    // The position is sent one-based, so the first page reports "1", which matches
                    // what the base class builds for item type 1.
                    BusinessStatisticUtil.ParameterDataBean parameterDataBean = new BusinessStatisticUtil.ParameterDataBean(
                            "top_banner",
                            String.valueOf(position+1),
                            selfBean.getUrl(),
                            "1",
                            selfBean.getId(),
                            selfBean.getTitle(),
                            selfBean.getSource(),
                            UserCenterPageStatisticUtil.currentPageId,
                            "",
                            ""
                    );
                    // A show statistic is sent every time this page is bound, so a page the pager
                    // binds again reports again.
                    BusinessStatisticUtil.businessShow(parameterDataBean);
                    bindClickAction(bannerImage, selfBean.getTitle(), url, selfBean.getContentType(), parameterDataBean, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
