/*
 * Stand-in for the ad plugin's WebView wrapper over android.webkit.WebView.
 */
package com.qq.e.comm.plugin.webview;

import android.webkit.WebView;

public class AdWebView {
    private final WebView webView;

    public AdWebView(WebView webView) {
        this.webView = webView;
    }

    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    public void destroy() {
        webView.destroy();
    }
}
