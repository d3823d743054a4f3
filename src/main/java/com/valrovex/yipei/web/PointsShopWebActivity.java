/*
 * Shows a points-shop page in the shared WebView screen. startWithUrl passes the address as the
 * "url" extra. loadContent then syncs the cookie for that host and lets UrlRouter take the
 * address; if the router does not take it, loadContent loads it with token headers and a token
 * query parameter. The class also exposes a JS bridge, fills its own title bar from page titles
 * and shows the loading view between page start and page finish. Two mall paths count as start
 * pages for back handling.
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

import app.web.UrlRouter;

import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.web.base.BaseWebActvity;

import web.bridge.JsBridge;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PointsShopWebActivity extends BaseWebActvity {

    private View titleBar;
    private TextView centerTitleView;
    private TextView rightTitleView;

    /**
     * loadContent reads the "url" extra set here. A null or empty value closes the screen as soon
     * as it opens.
     */
    public static void startWithUrl(Context ctx, String url) {
        Intent intent = new Intent(ctx, PointsShopWebActivity.class);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    /**
     * Opens a fixed page in CommonWebActivity, reusing the text that setTitleText puts on the
     * right title. It is wired to that right title, which initViews hides, so it runs only if the
     * view is made visible again.
     */
    private void onBackClick(View v) {
            CommonWebActivity.startWithTitle(PointsShopWebActivity.this,"礼品车", "http://points.example:10001/#/pointsCar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_points_shop;
    }

    @Override
    protected void addJsInterfaces(WebView webView) {
        // Exposes JsBridge to page scripts under the name japp. The base calls this from
        // initWebView, before loadContent, so the bridge exists on the first page.
        webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.unit_title);
        centerTitleView = findViewById(R.id.tv_title_center);
        rightTitleView = findViewById(R.id.tv_title_right);
        // The listener is attached before the view is hidden, so showing the view later is enough
        // to make the click work.
        rightTitleView.setOnClickListener(this::onBackClick);

        rightTitleView.setVisibility(View.GONE);
    }

    @Override
    public boolean isAtStartPage() {
        // Before any page finishes, currentUrl is still null, so back handling closes the screen
        // instead of walking the history.
        if (currentUrl == null) {
            return true;
        }
        // Either mall path counts as a start page. For example, a URL ending in /pointsMall closes
        // on back even if it was not the first page. Any other URL falls back to the base
        // comparison with initialUrl.
        if (currentUrl.endsWith("/boutiquePointsMall")||currentUrl.endsWith("/pointsMall")) {
            return true;
        }
        return super.isAtStartPage();
    }

    @Override
    public void loadContent(WebView webView) {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }

            // Cookie sync needs only the host. A malformed URL is logged and loading continues,
            // and the router and WebView then decide what happens to it.
            try {
                URL u = new URL(url);
                syncCookie(u.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // A positive router result means the address was handled outside this WebView, so the
            // screen has nothing to show and closes.
            if (UrlRouter.routeUrl(this, url) > 0) {
                finish();
                return;
            }

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            // These headers go only with this first request. Later link clicks pass through the
            // base client, which sends only Cache-Control.
            Map<String, String> header = new HashMap<>();
            String jsonToken = MyApp.getInstance().getAppToken();
            header.put("Cache-Control", "max-age=0");
            header.put("Content-Type", "application/json;charset=UTF-8");
            header.put("hesytoken", jsonToken);
            header.put("token", jsonToken);
            // The query copy of the token has colons turned into commas, while the headers keep
            // the raw token. For example, token "a:b" turns "/list" into "/list?token=a,b" and
            // "/list?id=7" into "/list?id=7&token=a,b". An empty token leaves the URL unchanged.
            if (url != null && !TextUtils.isEmpty(jsonToken)) {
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
        // A page without a title gets the default centre and right texts. Otherwise only the
        // centre text changes and the right text keeps its last value.
        if (TextUtils.isEmpty(title)){
            centerTitleView.setText("积分商城");
            rightTitleView.setText("礼品车");
        }else{
            centerTitleView.setText("" + title);
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The base hook does nothing, so the loading view shown here stays up until onPageFinished
        // hides it.
        showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // Skips handleBack, so the system back key always closes this screen even deep in the page
        // history. The on-screen back button still goes through the base handleBack.
        finish();
    }
}
