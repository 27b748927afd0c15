package com.common.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelvivel.jk.weather.app.MainApp;

public class ToastUtils {

    /** A short toast; an empty text shows nothing. */
    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context, so it works without an activity.
        Toast.makeText(MainApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
