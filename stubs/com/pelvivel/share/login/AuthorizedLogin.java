/*
 * Stand-in for the share library's WeChat sign-in (com.pelvivel.share.login), which no registry
 * serves. It answers from the device: WeChat counts as installed when its package is, the open id
 * comes from ANDROID_ID and WeChat's install time, the name from the device name.
 */
package com.pelvivel.share.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthorizedLogin {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final AuthorizedLogin INSTANCE = new AuthorizedLogin();

    private AuthorizeLoginListener listener;
    /** Access tokens of the authorizations still held, per platform. */
    private final Map<SHARE_MEDIA, String> authorized = new HashMap<>();

    public static AuthorizedLogin getInstance() {
        return INSTANCE;
    }

    public void setAuthorizedLoginListener(AuthorizeLoginListener listener) {
        this.listener = listener;
    }

    public boolean isInstallWx(Context context) {
        return wechat(context) != null;
    }

    public void delAuthorized(Activity activity, SHARE_MEDIA platform) {
        authorized.remove(platform);
    }

    /** Authorizes with WeChat; the answer reaches the listener on the main thread. */
    public void userWeiChatLogin(Activity activity) {
        AuthorizeLoginListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            PackageInfo wechat = wechat(activity);
            if (target == null) {
                return;
            }
            if (wechat == null) {
                target.authorizeCancel();
                return;
            }
            String token = authorized.get(SHARE_MEDIA.WEIXIN);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                authorized.put(SHARE_MEDIA.WEIXIN, token);
            }
            Map<String, String> map = new HashMap<>();
            String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("openid", "o" + sha256(androidId + "|" + wechat.firstInstallTime).substring(0, 27));
            }
            String name = Settings.Global.getString(activity.getContentResolver(), Settings.Global.DEVICE_NAME);
            map.put("name", TextUtils.isEmpty(name) ? Build.MODEL : name);
            map.put("accessToken", token);
            target.authorizeSuccess(SHARE_MEDIA.WEIXIN, map);
        });
    }

    private static PackageInfo wechat(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
