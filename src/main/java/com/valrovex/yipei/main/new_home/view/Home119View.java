/*
 * Hosts a WebView that either hands a URL to UrlRouter or renders it in place with cache and token
 * headers. load makes that choice, records the host of the page it renders, syncs the token cookie
 * and installs a Home119WebClient. That client reports page start, page finish and link clicks
 * back to this view through WebPageListener. The view shows and hides the fragment's loading
 * indicator and lets UrlRouter take links. Links it does not take are reloaded with the same
 * headers, and they carry the token only when they stay on the recorded host. iniView hides the
 * view, and only load makes it visible again.
 */
package com.valrovex.yipei.main.new_home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXViewGroup;

import app.web.CookieSyncHelper;
import app.web.UrlRouter;

import listener.WebPageListener;

import java.util.HashMap;
import java.util.Map;

public class Home119View extends BaseXViewGroup implements WebPageListener {


    private WebView webView;
    private BaseXFragment fragment;
    /**
     * Host of the URL that load last rendered. It is null before that, or when that URL was null.
     * isPageHost uses it to decide which followed links get the token.
     */
    private String pageHost;

    public Home119View(@NonNull Context context) {
        super(context);
    }

    public Home119View(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }


    public void load(String url,BaseXFragment fragment){
        this.fragment=fragment;
        // A positive result means UrlRouter took the URL. The view is hidden and nothing is
        // loaded, and pageHost and the installed client stay as they were.
        if (UrlRouter.routeUrl(getContext(),url)>0){
            setVis(false);
        }else {
            setVis(true);
            pageHost = url != null ? Uri.parse(url).getHost() : null;



            CookieSyncHelper.syncToken(getContext(),
                    url,MyApp.getInstance().getAppToken());
            // The same header set is built again in shouldOverrideUrlLoading. Both places must
            // change together, or followed links get different headers from the first page.
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            Map<String, String> extraHeaders = new HashMap<>();
            String token = MyApp.getInstance().getAppToken();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            // The login token goes to the shop's own pages alone.
            boolean shopPage = CookieSyncHelper.isShopHost(url);
            if (shopPage) {
                extraHeaders.put("hesytoken", token);
                extraHeaders.put("token", token);
            }
            // The headers are added for a shop host even when the token is empty, but the query
            // parameter is added only when the token is non-empty. Colons in the token become
            // commas. Example: token "a:b" turns url "p" into "p?token=a,b", and turns "p?x=1"
            // into "p?x=1&token=a,b".
            if (shopPage && !TextUtils.isEmpty(token)){
                if (url.contains("?")){
                    url+="&token="+token.replace(":", ",");
                }else {
                    url+="?token="+token.replace(":", ",");
                }
            }

            // A new client is installed on every load, with this view as its listener.
            webView.setWebViewClient(new Home119WebClient(this));
            webView.loadUrl(url,extraHeaders);
        }
    }


    /**
     * Forwards page start, page finish and the routing decision to the listener, and only logs
     * load errors.
     */
    class Home119WebClient extends WebViewClient{

        private WebPageListener listener ;

        public Home119WebClient(WebPageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity","完成加载网页");
            listener.onPageFinished(view,url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity","加载网页");
            listener.onPageStarted(view,url,favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity","完成加载网页页面错误"+error.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page is not shown past a certificate error.
            handler.cancel();
        }

        /**
         * Always returns true: either the listener's routing took the URL, or this client reloads
         * it itself with headers. The WebView never follows a link on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (listener.shouldOverrideUrl(view,url)){
                return true;
            }

            view.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            Map<String, String> extraHeaders = new HashMap<>();
            String token = MyApp.getInstance().getAppToken();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            // load matches with CookieSyncHelper.isShopHost, but followed links are matched
            // against pageHost, the host of the page that load rendered.
            if (isPageHost(url)){
                extraHeaders.put("hesytoken", token);
                extraHeaders.put("token", token);
                if (!TextUtils.isEmpty(token)){
                    if (url.contains("?")){
                        url+="&token="+token.replace(":", ",");
                    }else {
                        url+="?token="+token.replace(":", ",");
                    }
                }
            }
            view.loadUrl(url,extraHeaders);
            return true;
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // fragment is set only by load, so no loading indicator appears before the first load.
        if (fragment!=null)
            fragment.showLoading();
    }

    /**
     * 当网页返回true的时候 拦截网页加载 否则为正常加载
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Any positive result blocks the WebView from loading the link. Zero or below lets
        // Home119WebClient reload it with headers.
        int result = UrlRouter.routeUrl(getContext(),url);
        if (result>0){
            // result 2 also hides this view
            if (result==2){
                setVis(false);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment!=null)
            fragment.hideLoading();
    }


    public boolean getVis(){
        return getVisibility() == VISIBLE;
    }

    /**
     * Compares hosts without regard to case. Returns false when the url or pageHost is null, or
     * when the url has no host. Example: pageHost "h" matches a link on host "H" but not one on
     * "sub.h".
     */
    private boolean isPageHost(String url){
        if (url==null || pageHost==null){
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host!=null && host.equalsIgnoreCase(pageHost);
    }

    public void setVis(boolean b){
        setVisibility(b?VISIBLE:GONE);
    }
    @Override
    public void iniView() {
        super.iniView();


          // load uses webView directly, so it must be bound here before load is called.
          webView = findViewById(R.id.home_web);

            UrlRouter.configureWebView(webView);

        // Hidden until load decides to render a page.
        setVis(false);

    }
}
