package com.quatatec.adengine.bean;

import java.util.List;

/**
 * The app's ad config as the config request returns it: one entry per ad position with its switch,
 * style, extra settings and the operate ads it holds.
 */
public class ConfigBean {

    /**
     * Null when the response has no list. AdsConfig.getConfig then finds no position.
     */
    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Positions are matched by adPosition. If two entries share one, AdsConfig returns the first
     * in list order.
     */
    public static class AdListBean {
        private String adPosition;
        /** 1 shows the position's ad, anything else keeps it off. */
        private int isOpen;
        private String adStyle;
        private AdsenseExtra adsenseExtra;
        private List<AdsInfosBean> adsInfos;

        public String getAdPosition() {
            return adPosition;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public String getAdStyle() {
            return adStyle;
        }

        public AdsenseExtra getAdsenseExtra() {
            return adsenseExtra;
        }

        public List<AdsInfosBean> getAdsInfos() {
            return adsInfos;
        }

        public static class AdsInfosBean {
            /** Key of the self-run ad config cached as AD_SDK_CONFIG_INFO_SELF_<id>. */
            private String adContentId;

            public String getAdContentId() {
                return adContentId;
            }
        }
    }
}
