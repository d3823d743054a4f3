/*
 * Exposes goBack, openNewUrl and close to JavaScript in a WebView. Each one posts its work to the
 * WebView's thread instead of running it on the thread that delivers the JavaScript call.
 */
package web.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valrovex.yipei.web.CommonWebActivity;
import com.valrovex.yipei.web.base.BaseWebActvity;
import com.valrovex.yipei.R;

public class JsBridge {
    private BaseWebActvity activity;
    private WebView webView;

    public JsBridge(BaseWebActvity activity, WebView web) {
        this.activity = activity;
        webView = web;
    }

    @JavascriptInterface public void goBack() {
        Log.i("JsObject", "goBack:");
        webView.post(new Runnable() {
            @Override public void run() {
                // At the activity's start page, back closes the activity even when history exists;
                // elsewhere it steps back through WebView history and closes only when there is
                // none.
                if (activity.isAtStartPage()) {
                    activity.finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface public void openNewUrl(final String url) {
        Log.i("JsObject", "goBack:");
        webView.post(new Runnable() {
            @Override public void run() {
                // Opens the url in a new CommonWebActivity titled with the app name.
                CommonWebActivity.startWithTitle(activity, activity.getString(R.string.app_name), url);
            }
        });
    }

    @JavascriptInterface public void close() {
        Log.i("JsObject", "goBack:");
        webView.post(new Runnable() {
            @Override public void run() {
                activity.finish();
            }
        });
    }
}
