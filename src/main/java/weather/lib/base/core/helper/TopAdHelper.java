package weather.lib.base.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows an ad view in a container at the top of a page and closes it on its own after the ad's
 * auto-off time; the close callback tells the page.
 */
public class TopAdHelper {

    public interface CloseCallback {
        void onClose();
    }

    private final Activity activity;
    private final ViewGroup container;
    /**
     * Bound to the main looper, so the auto-close runs on the UI thread wherever show was called
     * from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks can find and cancel the pending close.
     */
    private final Runnable autoClose = this::close;
    private CloseCallback closeCallback;

    public TopAdHelper(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * Puts view in the container, topMargin pixels from its top; with autoOffSeconds above 0 the
     * ad closes after that many seconds.
     */
    public void show(View view, int topMargin, int autoOffSeconds) {
        // A new show cancels the earlier timer, so an old ad's countdown cannot close this one.
        handler.removeCallbacks(autoClose);
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        container.addView(view, params);
        container.setVisibility(View.VISIBLE);
        if (autoOffSeconds > 0) {
            // Multiplied as a long; e.g. 5 seconds posts the close after 5000 ms. Zero or less
            // never closes on its own.
            handler.postDelayed(autoClose, autoOffSeconds * 1000L);
        }
    }

    /** Takes the ad away and tells the close callback. */
    public void close() {
        handler.removeCallbacks(autoClose);
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // No callback while the activity is finishing, so the page is not updated on its way out.
        if (closeCallback != null && !activity.isFinishing()) {
            closeCallback.onClose();
        }
    }

    /** Stops the pending auto-close and lets go of the ad view and the callback. */
    public void release() {
        // Unlike close, the container's visibility is left as it is and no callback fires.
        handler.removeCallbacks(autoClose);
        container.removeAllViews();
        closeCallback = null;
    }
}
