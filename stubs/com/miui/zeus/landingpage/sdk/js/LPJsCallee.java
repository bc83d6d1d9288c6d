// Stand-in for the landing-page SDK's JS bridge (com.miui.zeus.landingpage.sdk.js.LPJsCallee):
// records the download the page asked for; downloads nothing.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    public final Context context;
    public final WebView webView;
    public String lastDownloadUrl;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void downloadStart(String url) {
        lastDownloadUrl = url;
    }
}
