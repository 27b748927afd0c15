package com.weather.app.core.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Whether a sign-in request is running, and the way into the sign-in and personal screens.
 */
public class LoadingState {
    public static boolean isLoading = false;

    public static void openLogin(Context context) {
        open(context, "com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity");
    }

    public static void openPersonalInfo(Context context) {
        open(context, "com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity");
    }

    private static void open(Context context, String activity) {
        Intent intent = new Intent().setClassName(context, activity);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
