/*
 * Stand-in for the baiqingteng ad SDK's AdView (that SDK is served by no registry), of which the
 * project only sets the app id: setAppSid records it.
 */
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String sAppSid;

    public static void setAppSid(Context context, String appSid) {
        sAppSid = appSid;
    }
}
