package com.pelvivel.webpage.web.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A web page in a frame: loads the url it is given, shows the page once it has loaded and tells its
 * listener whether the load succeeded. Until setLockActivity(true), the page may not navigate away
 * by itself; after it, a tapped link opens in this view.
 */
public class CommWebView extends FrameLayout {

    public interface WebViewListener {
        void onLoadSuccess(String url);

        void onLoadError(String url);
    }

    private final WebView webView;
    private WebViewListener listener;
    private boolean lockActivity;
    private boolean loadFailed;

    public CommWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While unlocked, true keeps the WebView from following the link. Once locked,
                // false lets the link load in this view.
                return !lockActivity;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load starts as not failed, so an earlier error does not hide it.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marked before onPageFinished, which then neither shows the page nor reports
                // success.
                loadFailed = true;
                if (listener != null) {
                    listener.onLoadError(failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A load that errored only reports onLoadError; the page stays in its current
                // visibility.
                if (loadFailed) {
                    return;
                }
                setWebViewVis(VISIBLE);
                if (listener != null) {
                    listener.onLoadSuccess(url);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebview() {
        return webView;
    }

    public void setWebViewVis(int visibility) {
        webView.setVisibility(visibility);
    }

    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    /** Loads the page of the given url. */
    public void setCurWebUrl(String url) {
        // Only loads the url; it stores nothing.
        loadWebUrl(url);
    }

    public void loadWebUrl(String url) {
        webView.loadUrl(url);
    }

    public void setLockActivity(boolean lockActivity) {
        this.lockActivity = lockActivity;
    }
}
