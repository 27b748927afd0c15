/*
 * Base view holder for user center rows. It keeps the context and a numeric item type and supplies
 * the ad helpers that the row subclasses share. Subclasses override bindData and use
 * getConfigSelfBean to turn an ad list entry into its stored self-config. The item type picks the
 * statistics title and the position format, so statisticShow, statisticClick and doClick report
 * correctly only when the subclass passes the matching type to the constructor.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.download.DownloadParameter;
import com.quatatec.adengine.download.DownloadUtils;
import com.quatatec.adengine.utils.MmkvUtil;
import com.quatatec.adengine.utils.NavigatorUtils;
import com.quatatec.statistic.BusinessStatisticUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;

import com.weather.app.core.modules.usercenter.bean.AdTemplate;
import com.weather.app.core.modules.usercenter.adapter.helper.ApkDownloadCallback;
import com.weather.app.core.modules.usercenter.adapter.helper.AdClickListener;
import com.quatatec.adengine.utils.CollectionUtils;

public class CenterCommonHolder extends BaseViewHolder {

    public Context mContext;
    /**
     * Type codes are 1 for the top banner, 2 for pure picture, 3 for left picture with right text
     * and 4 for picture above text; any other code reports an empty title and position.
     */
    public int mItemType;

    public CenterCommonHolder(View view, int itemType) {
        super(view);
        mContext = view.getContext();
        mItemType = itemType;
    }

    /**
     * Nothing is attached when the view or bean is null; the listener receives this holder, the
     * bean and the position.
     */
    public void setOnAdClickListener(View view, ConfigSelfBean bean, int position) {
        if (view != null && bean != null) {
            view.setOnClickListener(new AdClickListener(this, bean, position));
        }
    }

    private String getBusTitle() {
        String busTitle;
        switch (mItemType) {
            case 1:
                busTitle = "top_banner";
                break;
            case 2:
                busTitle = "pure_pic";
                break;
            case 3:
                busTitle = "leftpic_righttext";
                break;
            case 4:
                busTitle = "abovepic_belowtext";
                break;
            default:
                busTitle = "";
        }
        return busTitle;
    }

    /**
     * Types 2 and 3 format the position as a one-based (row,column) over two columns, and type 4
     * over four columns. Position 5 gives "(3,2)" for type 2 or 3 and "(2,2)" for type 4, while
     * type 1 gives just position + 1.
     */
    private String getBusPositionId(int position) {
        String positionId;
        switch (mItemType) {
            case 1:
                positionId = position + 1 + "";
                break;
            case 2:
                positionId = "(" + (position / 2 + 1) + "," + (position % 2 + 1) + ")";
                break;
            case 3:
                positionId = "(" + (position / 2 + 1) + "," + (position % 2 + 1) + ")";
                break;
            case 4:
                positionId = "(" + (position / 4 + 1) + "," + (position % 4 + 1) + ")";
                break;
            default:
                positionId = "";
        }
        return positionId;
    }

    /**
     * Returns null for a null entry, when nothing is stored under the key built from the trimmed
     * ad content id, when Gson yields null, or when the config has no image URLs. Each call reads
     * storage and parses the JSON again.
     */
    public ConfigSelfBean getConfigSelfBean(ConfigBean.AdListBean.AdsInfosBean adsInfosBean) {
        if (adsInfosBean == null) return null;
        String mmkvNativeConfig = MmkvUtil.getString("AD_SDK_CONFIG_INFO_SELF_" + adsInfosBean.getAdContentId().trim(), "");
        if (TextUtils.isEmpty(mmkvNativeConfig)) return null;

        ConfigSelfBean configSelfBean = new Gson().fromJson(mmkvNativeConfig, ConfigSelfBean.class);
        if (configSelfBean == null) return null;
        if (CollectionUtils.isEmpty(configSelfBean.getImgUrls())) return null;
        return configSelfBean;
    }


    /**
     * Empty default; each row subclass fills its views here.
     */
    public void bindData(AdTemplate adTemplate) {

    }

    /**
     * 信息流广告点击
     */
    public void doClick(ConfigSelfBean configSelfBean, int position) {
        // The click is recorded before the action, so it is counted even when the content type
        // leads to no action.
        statisticClick(configSelfBean, position);
        int contenttype = configSelfBean.getContentType();
        String content_url = configSelfBean.getUrl();
        String title = configSelfBean.getTitle();
        // Type 1 downloads the APK at the URL, with this holder given to the callback; types 2 and
        // 3 open the URL as a titled web page.
        if (contenttype == 1) {
            DownloadParameter parameter = new DownloadParameter.Builder(mContext, content_url).build();
            DownloadUtils.getInstance().downloadApk(parameter, new ApkDownloadCallback(this));
        } else if (contenttype == 2 || contenttype == 3) {
            NavigatorUtils.goToWebPage(content_url, title);
        }
    }


    /**
     * Builds the same statistics fields as statisticShow from the item type, the position and the
     * config, logs them as JSON and reports a click.
     */
    public void statisticClick(ConfigSelfBean configSelfBean, int position) {
        String bus_title = getBusTitle();
        String position_id = getBusPositionId(position);
        BusinessStatisticUtil.ParameterDataBean parameterDataBean = new BusinessStatisticUtil.ParameterDataBean(bus_title,
                position_id,
                configSelfBean.getUrl(),
                "1",
                configSelfBean.getId(),
                configSelfBean.getTitle(),
                configSelfBean.getSource(),
                UserCenterPageStatisticUtil.currentPageId,
                "",
                "");
        Log.i("123","statisticClick:"+new Gson().toJson(parameterDataBean));
        BusinessStatisticUtil.businessClick(parameterDataBean);
    }

    /**
     * Builds the same fields as statisticClick but reports a show event instead.
     */
    public void statisticShow(ConfigSelfBean configSelfBean, int position) {
        String bus_title = getBusTitle();
        String position_id = getBusPositionId(position);
        BusinessStatisticUtil.ParameterDataBean parameterDataBean = new BusinessStatisticUtil.ParameterDataBean(bus_title,
                position_id,
                configSelfBean.getUrl(),
                "1",
                configSelfBean.getId(),
                configSelfBean.getTitle(),
                configSelfBean.getSource(),
                UserCenterPageStatisticUtil.currentPageId,
                "",
                "");
        Log.i("123","statisticShow:"+new Gson().toJson(parameterDataBean));
        BusinessStatisticUtil.businessShow(parameterDataBean);
    }

}
