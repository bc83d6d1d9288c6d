/*
 * Stand-in for the ad plugin's WebView factory.
 */
package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.webkit.WebView;

public class WebViewFactory {
    private final Context context;

    public WebViewFactory(Context context) {
        this.context = context;
    }

    public AdWebView create() {
        return new AdWebView(new WebView(context));
    }
}
