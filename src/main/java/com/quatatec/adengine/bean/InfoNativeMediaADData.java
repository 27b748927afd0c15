/*
 * Passes the download value, game name and app name to the InfoStreamAd constructor, and keeps a
 * native media ad object from the com.qq.e ads library in a public field with a getter and setter.
 */
package com.quatatec.adengine.bean;

import com.qq.e.ads.nativ.NativeMediaADData;

public class InfoNativeMediaADData extends InfoStreamAd {

    public NativeMediaADData nativeMediaADData;

    public InfoNativeMediaADData(int download, String gameName, NativeMediaADData nativeMediaADData, String appName) {
        super(download, gameName, appName);
        this.nativeMediaADData = nativeMediaADData;
    }

    public NativeMediaADData getNativeMediaADData() {
        return nativeMediaADData;
    }

    public void setNativeMediaADData(NativeMediaADData nativeMediaADData) {
        this.nativeMediaADData = nativeMediaADData;
    }
}
