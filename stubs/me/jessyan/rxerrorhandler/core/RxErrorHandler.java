/* Stand-in for me.jessyan.rxerrorhandler (not served by any registry): where request errors end up. */
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    /**
     * Only logs here; the library's handler passes the error to the ResponseErrorListener it was
     * built with.
     */
    public void handleError(Throwable throwable) {
        Log.w("RxErrorHandler", "request failed", throwable);
    }
}
