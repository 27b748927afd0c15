/*
 * A mutable holder that NiuAdEngine fills in steps: the position at construction, style and extra
 * from the config, then the SDK result, the render list or template, and the view. Getters return
 * null for any part not set yet. A non-null getSelfRenderBean is what tells a self-render ad from
 * a template one.
 */
package com.quatatec.adengine.ad.entity;

import android.view.View;

import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.quatatec.adengine.bean.AdsenseExtra;

import java.util.List;

/**
 * An ad the engine loaded for one position: the position's config (style, extra), the SDK's
 * result and the view that shows it.
 */
public class AdInfo {

    /**
     * Set only by the constructor; it has no setter.
     */
    private String position;
    private String adStyle;
    private AdsenseExtra adsenseExtra;
    /**
     * The SDK's own AdInfo for the loaded ad, a different type with the same simple name, hence
     * the full name.
     */
    private com.lorvivia.sdk.ad.entity.AdInfo midasAdInfo;
    private List<SelfRenderBean> selfRenderBeanList;
    /**
     * Set only when the first self-render item wraps a NativeMediaADData.
     */
    private NativeMediaADData nativeMediaAD;
    /**
     * Either one of the engine's MidasAdView views for a self-render ad or the SDK's TemplateView.
     */
    private View adView;

    public AdInfo(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public AdsenseExtra getAdsenseExtra() {
        return adsenseExtra;
    }

    public void setAdsenseExtra(AdsenseExtra adsenseExtra) {
        this.adsenseExtra = adsenseExtra;
    }

    public com.lorvivia.sdk.ad.entity.AdInfo getMidasAdInfo() {
        return midasAdInfo;
    }

    public void setMidasAdInfo(com.lorvivia.sdk.ad.entity.AdInfo midasAdInfo) {
        this.midasAdInfo = midasAdInfo;
    }

    public List<SelfRenderBean> getSelfRenderBeanList() {
        return selfRenderBeanList;
    }

    public void setSelfRenderBeanList(List<SelfRenderBean> selfRenderBeanList) {
        this.selfRenderBeanList = selfRenderBeanList;
    }

    /** The first self-render ad, the one a single ad view shows. */
    public SelfRenderBean getSelfRenderBean() {
        // Null for a null or empty list; otherwise item 0, even when the list holds more.
        return selfRenderBeanList == null || selfRenderBeanList.isEmpty() ? null : selfRenderBeanList.get(0);
    }

    public NativeMediaADData getNativeMediaAD() {
        return nativeMediaAD;
    }

    public void setNativeMediaAD(NativeMediaADData nativeMediaAD) {
        this.nativeMediaAD = nativeMediaAD;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }
}
