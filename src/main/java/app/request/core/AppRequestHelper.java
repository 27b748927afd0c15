package app.request.core;

import android.app.Dialog;

/**
 * Puts up the page of a one-key login request.
 */
public class AppRequestHelper {
    /**
     * One shared instance is created eagerly; the class keeps no state.
     */
    private static final AppRequestHelper INSTANCE = new AppRequestHelper();

    public static AppRequestHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the request's page; nothing when there is none. */
    public void request(Dialog page) {
        if (page != null) {
            page.show();
        }
    }
}
