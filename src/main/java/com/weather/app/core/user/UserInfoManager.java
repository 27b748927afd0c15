/*
 * Keeps the signed-in user's token and profile fields in one private preferences file, through a
 * single shared instance. Every call fetches the preferences through the application context, so
 * the class holds no copy of its own; writes use apply, which updates the in-memory values at once
 * and the disk later.
 */
package com.weather.app.core.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.jk.weather.app.MainApp;

import app.main.base.common.modules.usercenter.bean.LoginBean;

/**
 * The signed-in user, kept in preferences: a non-empty token means signed in.
 */
public class UserInfoManager {
    private static final String PREFS = "user_info";
    private static final String TOKEN = "token";
    private static final String NICKNAME = "nickname";
    private static final String AVATAR = "avatar";
    private static final String PHONE = "phone";
    private static final String WECHAT = "wechat";
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MainApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // A missing key reads as an empty string, which is how a signed-out user looks.
        return prefs().getString(TOKEN, "");
    }

    public String getUserName() {
        return prefs().getString(NICKNAME, "");
    }

    public String getAvatar() {
        return prefs().getString(AVATAR, "");
    }

    public void saveToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }

    public void saveNickname(String nickname) {
        prefs().edit().putString(NICKNAME, nickname).apply();
    }

    public void saveAvatar(String avatar) {
        prefs().edit().putString(AVATAR, avatar).apply();
    }

    public void savePhone(String phone) {
        prefs().edit().putString(PHONE, phone).apply();
    }

    public void saveWechat(String wechat) {
        prefs().edit().putString(WECHAT, wechat).apply();
    }

    /** Keeps the user a login returned. */
    public void saveUser(LoginBean user) {
        // All five fields go in one edit and one apply; a null field in the login result removes
        // that key, so it later reads as empty.
        prefs().edit().putString(TOKEN, user.token).putString(NICKNAME, user.nickname).putString(AVATAR, user.avatar)
                .putString(PHONE, user.phone).putString(WECHAT, user.wechat).apply();
    }

    public void clearUserInfo() {
        // Clears every key in this file, token included, which signs the user out.
        prefs().edit().clear().apply();
    }
}
