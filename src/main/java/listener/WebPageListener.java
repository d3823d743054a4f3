package listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** Page events a WebViewClient passes on to the screen or view that hosts the WebView. */
public interface WebPageListener {
    /** True when the host has handled the url itself and the WebView must not load it. */
    boolean shouldOverrideUrl(WebView view, String url);

    /**
     * favicon may be null when the page has none.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
