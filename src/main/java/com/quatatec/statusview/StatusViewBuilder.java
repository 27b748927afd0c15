/*
 * An immutable pair of retry click listeners for StatusView, built with its Builder; a listener
 * left unset stays null.
 */
package com.quatatec.statusview;

import android.view.View;

/** What the retry buttons of a StatusView do. */
public class StatusViewBuilder {
    public final View.OnClickListener emptyRetryClickListener;
    public final View.OnClickListener errorRetryClickListener;

    private StatusViewBuilder(Builder builder) {
        this.emptyRetryClickListener = builder.emptyRetryClickListener;
        this.errorRetryClickListener = builder.errorRetryClickListener;
    }

    public static class Builder {
        private View.OnClickListener emptyRetryClickListener;
        private View.OnClickListener errorRetryClickListener;

        /**
         * Each setter returns the Builder, so calls can be chained.
         */
        public Builder setOnEmptyRetryClickListener(View.OnClickListener listener) {
            this.emptyRetryClickListener = listener;
            return this;
        }

        public Builder setOnErrorRetryClickListener(View.OnClickListener listener) {
            this.errorRetryClickListener = listener;
            return this;
        }

        /**
         * The listeners are copied at build time, so later setter calls do not change an instance
         * already built.
         */
        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
