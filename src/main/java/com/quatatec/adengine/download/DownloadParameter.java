package com.quatatec.adengine.download;

import android.content.Context;

/** What to download: the address of the file and the context that asks for it. */
public class DownloadParameter {
    /**
     * Stored as given. DownloadUtils only uses its application context, so any context will do.
     */
    public final Context context;
    public final String url;

    private DownloadParameter(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
    }

    public static class Builder {
        private final Context context;
        private final String url;

        public Builder(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public DownloadParameter build() {
            return new DownloadParameter(this);
        }
    }
}
