/*
 * Hosts a WebView screen: subclasses supply the layout and the first load, and the base wires the
 * clients, JS dialogs, file chooser, back navigation and loading view. setupContent fixes the
 * order: inflate the layout, find the views, install the clients and bridges, then load.
 * WebViewClientImpl reports page events back to the activity as a WebPageListener and records
 * currentUrl, which isAtStartPage compares with initialUrl to decide whether back closes the
 * screen or goes back in history. A file pick flows through onShowFileChooser, requestFileChooser
 * and a chooser started with request code 20, and returns in onActivityResult, which delivers the
 * result to the stored callback.
 */
package com.valrovex.yipei.web.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.web.CookieSyncHelper;
import app.web.UrlRouter;

import com.lornelio.xbase.ui.load.LoadStateHandler;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.main.MainActivity;
import com.valrovex.yipei.tools.PermissionUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import dialog.DialogHelper;

import listener.WebPageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses must implement getLayoutId and loadContent. The layout must contain webview, v_load
 * and iv_btn_back, while tv_btn_home is optional.
 */
public abstract class BaseWebActvity extends BaseActivity implements WebPageListener {

    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending WebView file-chooser callback. It is stored when the chooser opens and set back to
     * null once answered, so each page request gets exactly one reply.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    private WebView webView;
    private LoadStateHandler loadingView;
    /**
     * Set through setInitialUrl. If it stays null, isAtStartPage is true only while currentUrl is
     * also null.
     */
    public String initialUrl;
    /**
     * Updated when a page finishes and when this client takes over a link, so it can lag behind a
     * navigation still in progress.
     */
    public String currentUrl;

    /**
     * Downloads are handed to whatever app handles ACTION_VIEW with the browsable category.
     * startActivity throws ActivityNotFoundException if no app matches.
     */
    private void openInBrowser(String url){
        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browseIntent.setData(Uri.parse(url));
        startActivity(browseIntent);
    }

    private void initWebView() {
        // The router configures the WebView before the clients and bridges are installed, so the
        // clients set below replace any the router may have set.
        UrlRouter.configureWebView(webView);

        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openInBrowser(url);
            }
        });
        addJsInterfaces(webView);
    }

    private void onBackClick(View v) {
        handleBack();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleChooserResult(int requestCode, int resultCode, Intent intent){
        // Ignores the result unless it belongs to the chooser started with code 20 and a callback
        // is still waiting.
        if (requestCode == 20 && uploadMessageArray != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // A multi-select result becomes one URI per clip item. A single data string,
                    // when present, replaces that array with one URI.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // A result is delivered even when it is null (cancelled or no data), so the page is
            // not left waiting. Clearing the field then lets the next chooser request start fresh.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    protected void syncCookie(String host) {
        // Writes the current app token as a cookie for the given host. Subclasses call this before
        // loading a page on that host.
        CookieSyncHelper.syncToken(this, host, MyApp.getInstance().getAppToken());
    }

    protected abstract int getLayoutId();

    protected void initViews() {
        webView = findViewById(R.id.webview);
        // The cast throws ClassCastException if the v_load view is not a LoadStateHandler. hideAll
        // starts the screen with no load state shown.
        loadingView = (LoadStateHandler) findViewById(R.id.v_load);
        loadingView.hideAll();

        findViewById(R.id.iv_btn_back).setOnClickListener(this::onBackClick);
        View btnHome = findViewById(R.id.tv_btn_home);
        // Layouts without a home button skip the listener, so tv_btn_home is optional.
        if (btnHome != null)
            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.start(BaseWebActvity.this,0);
                }
            });
    }

    public boolean isAtStartPage() {
        if (initialUrl == null)
            return initialUrl == currentUrl;
        return initialUrl.equals(currentUrl);
    }

    /**
     * There are three outcomes. At the start page the screen closes. Elsewhere back goes to the
     * previous page if there is history, and closes otherwise. canFinish can veto either close.
     */
    public void handleBack() {
        if (isAtStartPage()) {
            if (canFinish())
                finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (canFinish()) {
                finish();
            }
        }
    }

    /**
     * Hook for subclasses to keep the screen open. Returning false makes back do nothing at the
     * start page or with no history left.
     */
    protected boolean canFinish() {
        return true;
    }

    public boolean requestFileChooser(ValueCallback<Uri[]> uploadMsg) {
        // Returns true at once, so the WebView waits for the callback. The callback is stored and
        // the chooser opened only when the permission helper reports back through onViewChange.
        PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new ViewChangeListener() {
                    @Override
                    public void onViewChange(int result, Object... args) {
                        uploadMessageArray = uploadMsg;

                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");

                        // Request code 20 ties this chooser to onActivityResult and
                        // handleChooserResult. Changing it here means changing both checks.
                        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 20);
                    }
                });
        return true;
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void setInitialUrl(String url) {
        initialUrl = url;
    }

    public boolean showAlert(String message, final JsResult result) {
        // Both buttons cancel the JsResult, which releases the page's alert call. Returning true
        // stops the WebView from showing its own dialog.
        DialogHelper.showAlert(this, message, "确定", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                result.cancel();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    public boolean showConfirm(String message, final JsResult result) {
        // The positive button makes the page's confirm() return true, and the negative button
        // makes it return false.
        DialogHelper.showConfirm(this, "温馨提示", message, "取消", "确定", new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                result.confirm();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    /**
     * Clears every state before showing the loading view so only one state is visible. The null
     * check covers calls made before initViews has run.
     */
    public synchronized void showLoading() {
        if (loadingView != null) {
            loadingView.hideAll();
            loadingView.showLoading();
        }
    }

    public synchronized void hideLoading() {
        if (loadingView != null) {
            loadingView.hideAll();
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url){
        // A positive router result means the URL was handled outside the WebView. ROUTED_CLOSE
        // additionally closes the screen. Both cases return true so the WebView does not load the
        // URL.
        int routeResult = UrlRouter.routeUrl(this, url);
        if (routeResult > 0) {
            if (routeResult == UrlRouter.RouteResult.ROUTED_CLOSE) {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Hooks for subclasses: called from the chrome client on a new title, and from
     * WebViewClientImpl on page start and page finish.
     */
    public void setTitleText(String title) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    class WebViewClientImpl extends WebViewClient {
        private WebPageListener listener;

        public WebViewClientImpl(WebPageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity","完成加载网页");
            // currentUrl is set before the listener runs, so a subclass's onPageFinished and
            // isAtStartPage see the page that just finished.
            currentUrl = url;
            listener.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("webactivity","加载网页");
            listener.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity","完成加载网页页面错误"+error.toString());
            findViewById(R.id.cl_unit_err);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on every certificate error, so pages with an invalid certificate
            // never display.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // When the listener does not take the URL, this client records it and loads it itself
            // with a Cache-Control header. Both branches return true, so the WebView never
            // performs the default load.
            if (!listener.shouldOverrideUrl(view,url)) {
                currentUrl = url;
                Map<String, String> header = new HashMap<>();
                header.put("Cache-Control", "max-age=0");
                view.loadUrl(url, header);
                return true;
            }
            return true;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        
    }

    class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, final String message,
                                 final JsResult result) {
            // Both dialog hooks return true from showAlert and showConfirm, so the activity's
            // dialogs replace the WebView defaults and resolve the JsResult.
            return showAlert(message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, final String message,
                                   final JsResult result) {
            return showConfirm(message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Forwards every page title, including an empty one, to setTitleText, where subclasses
            // choose the default text.
            setTitleText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the chooser is being shown and filePathCallback
            // will be answered later.
            return requestFileChooser(filePathCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 20) {
            // Nothing is waiting, so the result is dropped. This also covers a second delivery
            // after the callback was cleared.
            if (uploadMessage == null && uploadMessageArray == null)
                return;
            Uri result;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            else {
                result = null;
            }
            // The array callback takes priority and handleChooserResult reads clip data too. The
            // single-URI path uses only getData.
            if (uploadMessageArray != null) {
                handleChooserResult(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroyed after super.onDestroy to free the WebView's native resources when the
            // screen goes away.
            webView.destroy();
        }
    }

    /**
     * Hook called during initWebView, before the first load. The default adds no bridges.
     */
    protected void addJsInterfaces(WebView webView) {
    }

    @Override
    protected final void setupContent(@Nullable Bundle savedInstanceState) {
        // The order matters. initViews must find the WebView before initWebView configures it, and
        // the clients and bridges must be in place before loadContent starts the first request.
        setContentView(getLayoutId());
        initViews();
        initWebView();
        loadContent(webView);
    }

    public abstract void loadContent(WebView webView);


}
