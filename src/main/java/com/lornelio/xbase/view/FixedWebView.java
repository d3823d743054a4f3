package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView built on a fresh configuration context, so an app-wide font scale does not reach it. */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        // Delegates so every instance is built through the configuration-context constructor.
        this(context, null);
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        // getContext() then returns this configuration context, not the context that was passed
        // in.
        super(context.createConfigurationContext(new Configuration()), attrs);
    }
}
