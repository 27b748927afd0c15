package com.quatatec.adengine.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.utils.MmkvUtil;

/**
 * The app's ad config per position, kept from the last ad config request (stored, so it still
 * applies after a failed request or a restart).
 */
public class AdsConfig {

    private static final String KEY_CONFIG = "AD_ENGINE_CONFIG";

    private static volatile AdsConfig instance;

    private ConfigBean configBean;

    /**
     * Reads the stored config once, on first use. An empty store leaves configBean null, so every
     * position is unconfigured until setConfig.
     */
    private AdsConfig() {
        String json = MmkvUtil.getString(KEY_CONFIG, "");
        if (!TextUtils.isEmpty(json)) {
            configBean = new Gson().fromJson(json, ConfigBean.class);
        }
    }

    /**
     * Double-checked locking relies on the volatile field. The context argument is not used.
     */
    public static AdsConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AdsConfig.class) {
                if (instance == null) {
                    instance = new AdsConfig();
                }
            }
        }
        return instance;
    }

    /** Keeps the config an ad config request returned. */
    public synchronized void setConfig(ConfigBean configBean) {
        // Memory is set first, then storage. Gson writes a null config as the text null, which
        // reads back as no config.
        this.configBean = configBean;
        MmkvUtil.saveString(KEY_CONFIG, new Gson().toJson(configBean));
    }

    /** The position's config, or null when the config has none. */
    public synchronized ConfigBean.AdListBean getConfig(String position) {
        if (configBean == null || configBean.getAdList() == null) {
            return null;
        }
        for (ConfigBean.AdListBean bean : configBean.getAdList()) {
            if (bean != null && TextUtils.equals(position, bean.getAdPosition())) {
                return bean;
            }
        }
        return null;
    }
}
