/*
 * Shows a URL from the intent in the shared web base, with the title bar visible only when a title
 * extra is given. initViews caches the title views that loadContent then uses, so loadContent
 * relies on initViews having run first. Before loading, cookies are synced for the URL's host and
 * the URL is recorded with setInitialUrl. The page loads with a max-age=0 header.
 * shouldOverrideUrl returns false for every URL.
 */
package com.valrovex.yipei.web.three;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.web.base.BaseWebActvity;

import web.bridge.JsBridge;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的web页面
 */
public class SyzlWebActivity extends BaseWebActvity {

	private View titleLayout;
	private TextView titleText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_common;
	}

	@Override
	protected void addJsInterfaces(WebView webView) {
		webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleLayout = findViewById(R.id.unit_title);
		titleText = findViewById(R.id.tv_title_center);
	}

	/**
	 * Only delegates to the base class and adds no behaviour.
	 */
	@Override
	public void setTitleText(String title) {
		super.setTitleText(title);
	}

	@Override
	public void loadContent(WebView webView) {
		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("title");
			// Null or empty titles hide the whole title bar, not just the text.
			if (TextUtils.isEmpty(title))
				titleLayout.setVisibility(View.GONE);
			else{
				titleText.setText(""+title);
				titleLayout.setVisibility(View.VISIBLE);
			}

			String url = intent.getStringExtra("url");
			// A malformed or null URL only skips the cookie sync; recording and loading still go
			// ahead.
			try {
				URL href = new URL(url);
				String host = href.getHost();
				syncCookie(host);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Recorded before loadUrl, so the base class holds the starting URL by the time the
			// first page callbacks arrive.
			setInitialUrl(url);
			Map<String, String> extraHeaders = new HashMap<>();
			extraHeaders.put("Cache-Control", "max-age=0");
			webView.loadUrl(url, extraHeaders);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		hideLoading();
	}

	/**
	 * Never claims a URL, for any address.
	 */
	@Override
	public boolean shouldOverrideUrl(WebView webView, String url) {
		return false;
	}
}
