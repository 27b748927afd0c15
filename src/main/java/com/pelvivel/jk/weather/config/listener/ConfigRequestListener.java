package com.pelvivel.jk.weather.config.listener;

/** The result of a config request. */
public interface ConfigRequestListener {

    /**
     * Called on the main thread, at most once per request.
     */
    void onConfigSuccess();

    /**
     * The code is CODE_NETWORK_ERROR, or the server's non-zero code.
     */
    void onConfigFailed(int code);
}
