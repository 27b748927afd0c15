/*
 * Stand-in for the chuanshanjia ad SDK's TTAdManager (that SDK is served by no registry): makes the
 * loader for a context. A null context is refused with a NullPointerException, as callers expect.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context.getApplicationContext());
    }
}
