/*
 * Stand-in for the youlianghui ad SDK's GDTADManager (that SDK is served by no registry):
 * initialisation records the app id it is given.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager sInstance = new GDTADManager();

    private String mAppId;

    public static GDTADManager getInstance() {
        return sInstance;
    }

    /** Records the app id; an empty one is refused. */
    public boolean initWith(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        mAppId = appId;
        return true;
    }
}
