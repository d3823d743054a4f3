/*
 * Loads a promotion page into a web view each time the fragment is shown. Before loading it syncs
 * cookies for the page's host. For shop hosts only, it adds the app token both as request headers
 * and as a query parameter.
 */
package com.valrovex.yipei.main.prom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lornelio.xbase.view.FixedWebView;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.web.base.BaseWebFragment;

import app.web.CookieSyncHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PromFragment extends BaseWebFragment {


    public static PromFragment newInstance() {
        Bundle args = new Bundle();
        PromFragment fragment = new PromFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FixedWebView webView;

    private String url;


    /**
     * Does nothing until setUrl has supplied a non-empty URL. A malformed URL skips only the
     * cookie sync; the page still loads.
     */
    private void loadPage() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            URL url1 = new URL(url);
            String host = url1.getHost();
            syncCookie(host);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The initial URL is recorded before any token is appended to it.
        setInitialUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        Map<String, String> headers = new HashMap<>();
        String token = MyApp.getInstance().getAppToken();
        headers.put("Cache-Control", "max-age=0");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        // 只有商城自己的页面才带登录token
        boolean shopPage = CookieSyncHelper.isShopHost(url);
        if (shopPage) {
            headers.put("hesytoken", token);
            headers.put("token", token);
        }
        //链接中没有token时，将token(冒号替换为逗号)拼接到链接参数
        if (shopPage && !TextUtils.isEmpty(token)) {
            if (!url.contains("token")) {
                if (url.contains("?")) {
                    url = url + "&token=" + token.replace(":", ",");
                } else {
                    url = url + "?token=" + token.replace(":", ",");
                }
            }
        }

        webView.loadUrl(url, headers);
    }

    @Override
    protected void onShow() {
        super.onShow();
        loadPage();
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


    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Page start and finish are forwarded to the base class's refreshData and refreshView.
     */
    @Override
    public void onPageStarted2(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted2(webView, url, favicon);
        refreshData();
    }

    @Override
    public void onPageFinished2(WebView webView, String url) {
        super.onPageFinished2(webView, url);
        refreshView();
    }
}
