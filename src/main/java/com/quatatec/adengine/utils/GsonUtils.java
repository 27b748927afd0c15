package com.quatatec.adengine.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning objects into JSON text.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Returns the one shared instance; Gson is thread-safe, so callers may share it.
     */
    public static Gson init() {
        return GSON;
    }
}
