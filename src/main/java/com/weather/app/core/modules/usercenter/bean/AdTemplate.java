package com.weather.app.core.modules.usercenter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quatatec.adengine.bean.ConfigBean;

import java.util.List;

/**
 * One group of the user center list: its style picks the row (1 banner, 2 single pictures, 3
 * picture and text, 4 icon and text, 5 the user info header) and it holds the ads it shows.
 */
public class AdTemplate implements MultiItemEntity {
    public String templateStyle;
    public String templateTitle;
    public List<ConfigBean.AdListBean.AdsInfosBean> adsInfos;

    @Override
    public int getItemType() {
        // A switch on a null String throws NullPointerException, hence this check first.
        if (templateStyle == null) {
            return 0;
        }
        // Matching is exact and case-sensitive. Any unrecognised style gives 0, the same as a
        // missing one.
        switch (templateStyle) {
            case "top_banner":
                return 1;
            case "pure_pic":
                return 2;
            case "leftpic_righttext":
                return 3;
            case "abovepic_belowtext":
                return 4;
            case "user_center_info":
                return 5;
            default:
                return 0;
        }
    }
}
