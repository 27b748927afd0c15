package com.quatatec.adengine.bean;

/**
 * An entry of an info stream that stands for an ad: whether it downloads an app, and the names it
 * shows.
 */
public class InfoStreamAd {

    public int download;
    public String gameName;
    public String appName;

    /**
     * Fields are public and mutable, and nothing is checked here, so any name may be null.
     */
    public InfoStreamAd(int download, String gameName, String appName) {
        this.download = download;
        this.gameName = gameName;
        this.appName = appName;
    }
}
