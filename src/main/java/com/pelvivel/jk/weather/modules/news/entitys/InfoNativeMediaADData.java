/*
 * Info-stream ad item that holds a native media ad object alongside the value, text and extra
 * passed to InfoStreamAd; the object is reachable both through the public field and through the
 * getter and setter.
 */
package com.pelvivel.jk.weather.modules.news.entitys;

import com.qq.e.ads.nativ.NativeMediaADData;
import com.quatatec.adengine.bean.InfoStreamAd;

public class InfoNativeMediaADData extends InfoStreamAd {
    public NativeMediaADData nativeMediaADData;

    public InfoNativeMediaADData(int value, String text, NativeMediaADData nativeMediaADData, String extra) {
        super(value, text, extra);
        this.nativeMediaADData = nativeMediaADData;
    }

    public NativeMediaADData getNativeMediaADData() {
        return nativeMediaADData;
    }

    public void setNativeMediaADData(NativeMediaADData nativeMediaADData) {
        this.nativeMediaADData = nativeMediaADData;
    }
}
