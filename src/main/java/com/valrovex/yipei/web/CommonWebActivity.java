/*
 * Shows a web page in a WebView, with an optional title bar, for an Intent that carries a "url"
 * extra and may carry "title" and "refresh" extras. loadContent reads those extras, shows or hides
 * the title bar, syncs cookies for the URL's host and records the initial URL. It then offers the
 * URL to UrlRouter, which may handle it elsewhere and close this screen. Otherwise the page loads
 * here; shop hosts also get the app token in headers and in the query string.
 */
package com.valrovex.yipei.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.web.CookieSyncHelper;
import app.web.UrlRouter;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.web.base.BaseWebActvity;

import web.bridge.JsBridge;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CommonWebActivity extends BaseWebActvity {

    private View titleBar;
    private TextView centerTitleView;
    private TextView rightTitleView;

    private String title;

    /**
     * No title is passed, so loadContent hides the title bar, and the refresh button is never set
     * up because that happens only in the titled branch.
     */
    public static void startWithUrl(Context ctx, String url) {
        Intent intent = new Intent(ctx, CommonWebActivity.class);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    public static void startWithTitle(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }


    private void onRefreshClick(View v) {
        reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    protected void addJsInterfaces(WebView webView) {
        // Page scripts reach the bridge through the global name "japp".
        webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // setTitleText checks centerTitleView for null, but loadContent uses these views without a
        // check.
        titleBar = findViewById(R.id.unit_title);
        centerTitleView = findViewById(R.id.tv_title_center);
        rightTitleView = findViewById(R.id.tv_title_right);
    }

    @Override
    public void loadContent(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            if (title == null) {
                titleBar.setVisibility(View.GONE);
            } else {
                centerTitleView.setText("" + title);
                titleBar.setVisibility(View.VISIBLE);
                // The "refresh" extra only takes effect when a title is present, because this
                // check sits inside the titled branch.
                boolean onOff = intent.getBooleanExtra("refresh", false);
                if (onOff) {
                    rightTitleView.setText("刷新");
                    rightTitleView.setOnClickListener(this::onRefreshClick);
                }
            }

            String url = intent.getStringExtra("url");
            // A missing or empty URL closes the screen before any cookie sync or loading.
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }

            // If the URL is malformed, the cookie sync is skipped but loading still goes ahead.
            try {
                URL u = new URL(url);
                syncCookie(u.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // The recorded initial URL is the one from the Intent, before any token is added to
            // its query string.
            setInitialUrl(url);

            // A positive result means the router has taken the URL, so this screen closes without
            // loading it.
            if (UrlRouter.routeUrl(this, url) > 0) {
                finish();
                return;
            }

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            Map<String, String> header = new HashMap<>();
            String jsonToken = MyApp.getInstance().getAppToken();
            header.put("Cache-Control", "max-age=0");
            header.put("Content-Type", "application/json;charset=UTF-8");
            // The login token goes to the shop's own pages alone.
            boolean shopPage = CookieSyncHelper.isShopHost(url);
            if (shopPage) {
                header.put("hesytoken", jsonToken);
                header.put("token", jsonToken);
            }
            if (shopPage && !TextUtils.isEmpty(jsonToken)) {
                if (url.contains("?")) {
                    url = url + "&token=" + jsonToken.replace(":", ",");
                } else {
                    url = url + "?token=" + jsonToken.replace(":", ",");
                }
            }
            webView.loadUrl(url, header);
        }
    }

    @Override
    public void setTitleText(String title) {
        super.setTitleText(title);
        // Only non-empty titles are applied, and they make the title bar visible again even if
        // loadContent hid it.
        if (!(centerTitleView == null || TextUtils.isEmpty(title))) {
            centerTitleView.setText(title);
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start shows the loading indicator, and onPageFinished hides it.
        showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
    }
}
