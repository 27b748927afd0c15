/*
 * Stand-in for the share library's authorization callback (com.pelvivel.share.login), which no
 * registry serves.
 */
package com.pelvivel.share.login;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface AuthorizeLoginListener {

    /** The platform's user data: "openid", "name", "iconurl", "accessToken". */
    void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> map);

    void authorizeCancel();
}
