/*
 * Stand-in for the share library's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which no
 * registry serves. Only the platform the project signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
