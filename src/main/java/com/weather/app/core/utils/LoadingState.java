/*
 * Holds a global sign-in request flag, which nothing here reads or sets, and starts the sign-in or
 * personal screen from any context.
 */
package com.weather.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;

/**
 * Whether a sign-in request is running, and the way into the sign-in and personal screens.
 */
public class LoadingState {
    public static boolean isLoading = false;

    public static void openLogin(Context context) {
        open(context, LoginActivity.class);
    }

    public static void openPersonalInfo(Context context) {
        open(context, PersonalActivity.class);
    }

    private static void open(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        // Starting an activity from a non-activity context such as the application needs a new
        // task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
