/*
 * Stand-in for the youlianghui ad SDK's ResourceUtil (that SDK is served by no registry): looks a
 * resource up by name in the given context's package; 0 when there is none.
 */
package com.qq.e.comm.util;

import android.content.Context;

public class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
