/*
 * Shows a web page inside the home screen, in a WebView found in its own layout. loadUrl stores
 * the url and loads it at once only if createWebView has already set webView; otherwise initData
 * loads it later. Page start and finish show and hide the loading cover.
 */
package com.valrovex.yipei.web.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lornelio.xbase.view.FixedWebView;
import com.valrovex.yipei.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Home theme page: a web page shown in place of the home list. loadUrl may come before the view
 * exists; the page then loads once it does.
 */
public class HotFragment extends BaseWebFragment {
    private FixedWebView webView;
    private String url;

    public static HotFragment newInstance() {
        return new HotFragment();
    }

    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) load();
    }

    private void load() {
        // A null or empty url loads nothing, and so does one that URL cannot parse, because
        // syncCookie needs the parsed host first.
        if (TextUtils.isEmpty(url)) return;
        try {
            syncCookie(new URL(url).getHost());
        } catch (MalformedURLException e) {
            return;
        }
        setInitialUrl(url);
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    @Override
    protected WebView createWebView() {
        webView = findView(R.id.prom_web);
        return webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prom;
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
        refreshData();
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        refreshView();
    }
}
