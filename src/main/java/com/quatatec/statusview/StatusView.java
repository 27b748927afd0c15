/*
 * A FrameLayout that holds a loading view and an error view and shows one at a time by hiding all
 * its other children. The loading view is inflated by setLoadingView. The error view is inflated
 * on the first showErrorView. config supplies the retry listener that the error view calls.
 */
package com.quatatec.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvivel.jk.weather.R;

/**
 * Covers a page with its loading view or its error view (whose retry button runs the configured
 * listener); one of them shows at a time.
 */
public class StatusView extends FrameLayout {
    private View mLoadingView;
    private View mErrorView;
    private StatusViewBuilder mBuilder;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingView(int layoutId) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        // Inflated with this as parent for its layout params but not attached, then added hidden.
        mLoadingView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView);
    }

    public void config(StatusViewBuilder builder) {
        this.mBuilder = builder;
    }

    /**
     * Before setLoadingView, mLoadingView is null, so show hides every child.
     */
    public void showLoadingView() {
        show(mLoadingView);
    }

    public void showErrorView() {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.status_view_error_layout, this, false);
            // The builder is read at click time, so config can be called before or after the error
            // view exists.
            mErrorView.findViewById(R.id.status_view_retry).setOnClickListener(v -> {
                if (mBuilder != null && mBuilder.errorRetryClickListener != null) {
                    mBuilder.errorRetryClickListener.onClick(v);
                }
            });
            addView(mErrorView);
        }
        show(mErrorView);
    }

    private void show(View view) {
        // Any other child, including ones added from XML, is hidden too.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
    }
}
