/*
 * Hosts a web page in the shared web base, driven by the title, URL and back flag that launch
 * packs into the intent. loadContent reads those extras, shows the title, hides the back button
 * when going back is off, syncs cookies for the URL's host and loads the page with a Cache-Control
 * max-age=0 header. canBack, read in loadContent, is what canFinish reports to the base class.
 * Each time a page finishes, the text of an asset script is passed to loadUrl and setBtnClick is
 * then called in the page.
 */
package com.valrovex.yipei.web.three;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovex.yipei.R;
import com.valrovex.yipei.web.base.BaseWebActvity;

import web.bridge.JsBridge;

import resource.AssetReader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DzfpWebActivity extends BaseWebActvity {

	public static void launch(Context context, String title,String url, boolean canBack) {
		Intent intent = new Intent(context, DzfpWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("canBack", canBack);
		context.startActivity(intent);
	}

	/**
	 * Stays true until loadContent reads the canBack extra; a missing extra also yields true.
	 */
	private boolean canBack = true;

	@Override
	protected boolean canFinish() {
		return canBack;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_common;
	}

	@Override
	protected void addJsInterfaces(WebView webView) {
		webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
	}

	@Override
	public void loadContent(WebView webView) {
		Intent intent = getIntent();
		if (intent != null) {
			canBack = intent.getBooleanExtra("canBack", true);
			String url = intent.getStringExtra("url");
			String title = intent.getStringExtra("title");

			// A null or empty title keeps whatever text the layout already shows.
			if (!TextUtils.isEmpty(title)) {
				((TextView) findViewById(R.id.tv_title_center)).setText(title);
			}
			findViewById(R.id.iv_btn_back).setVisibility(canBack ? View.VISIBLE : View.GONE);

			// A malformed or null URL only skips the cookie sync; the page load below still runs
			// with that URL.
			try {
				URL href = new URL(url);
				String host = href.getHost();
				syncCookie(host);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			Map<String, String> extraHeaders = new HashMap<>();
			// max-age=0 asks for revalidation, so the first load is not served straight from
			// cache.
			extraHeaders.put("Cache-Control", "max-age=0");
			webView.loadUrl(url, extraHeaders);
		}
	}

	// Reads the click-handler script from the assets
	public String readClickScript() {
		// Returns an empty string when the reader gives null, so callers never get null.
		StringBuffer sb = AssetReader.readText(this, "dzfponclick.js");
		if (sb != null) {
			return sb.toString();
		}
		return "";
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

		// Runs after every finished page, so the asset is read again each time and the script is
		// passed in before setBtnClick is invoked.
		view.loadUrl(readClickScript());
		view.loadUrl("javascript:setBtnClick();");
	}
}
