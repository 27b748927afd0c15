/*
 * Relays the feed WebView's load result to LockActivity. Success sets isLoadingSucess and calls
 * isOpenBaiDu; failure clears the flag and hides the feed with showFeedView(false).
 */
package weatherlib.app.main.module.lock;

import com.pelvivel.jk.weather.lockscreen.LockActivity;
import com.pelvivel.webpage.web.webview.CommWebView;

/** The feed page loaded (the feed shows) or failed (it hides unless docked). */
public class FeedWebViewListener implements CommWebView.WebViewListener {

    private final LockActivity activity;

    public FeedWebViewListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(String url) {
        activity.isLoadingSucess = true;
        activity.isOpenBaiDu();
    }

    @Override
    public void onLoadError(String url) {
        // The flag is cleared before hiding, so the activity's state matches a failed page.
        activity.isLoadingSucess = false;
        activity.showFeedView(false);
    }
}
