/*
 * Stand-in for the share library's entry point (com.pelvivel.share.login), which no registry
 * serves. Activities hand their results to it so the library can finish sign-ins that come back
 * through an activity result.
 */
package com.pelvivel.share.login;

import android.app.Activity;
import android.content.Intent;

public class PayShareApplication {

    private static final PayShareApplication INSTANCE = new PayShareApplication();

    public static PayShareApplication getInstance() {
        return INSTANCE;
    }

    /** The stand-in's WeChat authorization answers without an activity result: nothing to finish. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
