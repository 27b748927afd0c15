/*
 * Stand-in for the MGT (mintegral) ad SDK's Campaign (that SDK is served by no registry): the data of
 * one native ad.
 */
package com.mintegral.msdk.out;

public class Campaign {
    private final String mAppName;
    private final String mAppDesc;
    private final String mAdCall;
    private final String mIconUrl;
    private final String mImageUrl;

    protected Campaign(String appName, String appDesc, String adCall, String iconUrl, String imageUrl) {
        mAppName = appName;
        mAppDesc = appDesc;
        mAdCall = adCall;
        mIconUrl = iconUrl;
        mImageUrl = imageUrl;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppDesc() {
        return mAppDesc;
    }

    public String getAdCall() {
        return mAdCall;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
