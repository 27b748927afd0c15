package com.quatatec.adengine.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelvivel.jk.weather.app.MainApp;

/** Opens the pages an ad leads to. */
public class NavigatorUtils {

    /** Opens the web page at url, handing its title on. */
    public static void goToWebPage(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // NEW_TASK is required because the application context, not an activity, starts it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra(Intent.EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A url no installed app handles is only logged and never reported to the caller.
        try {
            MainApp.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("NavigatorUtils", "no app opens " + url);
        }
    }
}
