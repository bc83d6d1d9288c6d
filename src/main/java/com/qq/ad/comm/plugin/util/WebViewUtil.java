package com.qq.ad.comm.plugin.util;

import android.webkit.WebView;

/**
 * WebView availability.
 */
public class WebViewUtil {

    /** True when a WebView provider package is installed and usable. */
    public static boolean isAvailable() {
        try {
            return WebView.getCurrentWebViewPackage() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
