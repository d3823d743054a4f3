package com.valrovex.yipei.web.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import app.web.CookieSyncHelper;
import app.web.UrlRouter;

/**
 * Fragment twin of BaseWebActvity: a subclass gives its WebView; pages start and finish through
 * onPageStarted2 / onPageFinished2.
 */
public abstract class BaseWebFragment extends BaseXFragment {
    public String initialUrl;
    public String currentUrl;
    private WebView webView;

    protected abstract WebView createWebView();

    @Override
    protected void onContentCreated(View mRootView) {
        super.onContentCreated(mRootView);
        // The returned WebView must not be null, since the next lines configure it and set its
        // client.
        webView = createWebView();
        UrlRouter.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            /** Urls the app has a native screen for open that screen; the others load here. */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A result above 0 means routeUrl opened a native screen, and true keeps the
                // WebView from loading the url.
                return UrlRouter.routeUrl(getContext(), url) > 0;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onPageStarted2(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // currentUrl is set before onPageFinished2 runs, so a subclass reading it there
                // sees the page that just finished.
                currentUrl = url;
                onPageFinished2(view, url);
            }

        });
    }

    /**
     * Gives host the app token as a cookie; call it before loading a page on that host so the
     * first request carries it.
     */
    protected void syncCookie(String host) {
        CookieSyncHelper.syncToken(getContext(), host, MyApp.getInstance().getAppToken());
    }

    public void setInitialUrl(String url) {
        initialUrl = url;
    }

    /**
     * Hook with an empty default; the same holds for onPageFinished2.
     */
    public void onPageStarted2(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished2(WebView webView, String url) {
    }

    /** A page began loading: the loading cover shows. */
    protected void refreshData() {
        showLoading();
    }

    /** The page is in: the loading cover goes. */
    protected void refreshView() {
        hideLoading();
    }
}
