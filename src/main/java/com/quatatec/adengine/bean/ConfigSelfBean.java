package com.quatatec.adengine.bean;

import java.util.List;

/**
 * A self-run (operate) ad's content: where it leads (contentType 1 downloads the APK at url, 2 and
 * 3 open url as a web page) and what it shows.
 */
public class ConfigSelfBean {

    private String id;
    private String title;
    private String contentDesc;
    private String source;
    /**
     * Both the APK address and the page address; contentType decides which.
     */
    private String url;
    private int contentType;
    /**
     * Gson leaves this null when the field is absent, so check it before indexing.
     */
    private List<String> imgUrls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public int getContentType() {
        return contentType;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }
}
