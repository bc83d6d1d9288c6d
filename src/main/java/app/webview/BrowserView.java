/*
 * A WebView subclass that turns on JavaScript, DOM storage and wide-viewport layout, logs
 * main-page load errors, and hands most link clicks to other apps through an implicit intent. The
 * constructor runs init, which stores the context, paints a white background and applies the
 * settings and client in initSettings. setJsBridge keeps a bridge object and exposes it to page
 * scripts only when BannerAdView.registered(name) is true. release tears down the bridge and the
 * view and clears the stored context, which the link handler needs, so links clicked after release
 * cannot open.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import adsdk.core.internal.common.support.util.BannerAdView;
import adsdk.core.internal.common.support.util.Logger3;
import adsdk.core.internal.common.support.js.bridge.Placeholder;

public class BrowserView extends WebView {
    public Placeholder jsBridge;
    public Context context;

    public BrowserView(Context context) {
        super(context);
        init(context);
    }

    // 返回保存的 Context，release() 之后为 null
    public static Context getContext(BrowserView view) {
        return view.context;
    }

    public final void initSettings() {
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // The default text encoding is whatever string Base64DecryptUtils.decrypt returns for
        // these arguments.
        getSettings().setDefaultTextEncodingName(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 116));
        getSettings().setBlockNetworkImage(false);
        // Content-provider URLs are blocked while file URLs stay allowed.
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccess(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The superclass is still called first, so default WebViewClient behaviour is kept
                // in both overloads.
                super.onReceivedError(view, errorCode, description, failingUrl);

                // API 23 以下在这里记录错误
                if (android.os.Build.VERSION.SDK_INT < 23) {
                    String errorMessage = String.format(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 155), failingUrl, errorCode);
                    String tag = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 42);
                    Logger3.logError(tag, errorMessage);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // API 23 及以上只记录主框架的错误
                if (android.os.Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()) {
                    String errorMessage = String.format(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 219), request.getUrl().toString(), error.getErrorCode());
                    String tag = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 179);
                    Logger3.logError(tag, errorMessage);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger3.logInfo(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 74), new Object[]{});
                // URLs starting with either of these two prefixes return false, so the WebView
                // loads them itself; anything else is sent out as an intent.
                if (url.startsWith(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 69)) || url.startsWith(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 122))) {
                    return false;
                }

                String actionView = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 149);
                try {
                    Intent intent = new Intent(actionView, Uri.parse(url));
                    // NEW_TASK is needed because the stored context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // After release() the stored context is null, so this call throws and lands in
                    // the catch below.
                    getContext(BrowserView.this).startActivity(intent);
                } catch (Exception e) {
                    String tag = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 212);
                    String errorMessage = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 239);
                    Logger3.logException(tag, errorMessage, e);
                }
                // True even when the intent failed, so the WebView never loads these URLs itself.
                return true;
            }
        });
    }

    public final void init(Context context) {
        Logger3.logDebug(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 200), com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 49));
        this.context = context;
        setBackground(new ColorDrawable(0xFFFFFFFF));
        initSettings();
    }

    // 设置桥接器并注册
    public void setJsBridge(String name, Placeholder bridge) {
        // The bridge is stored even if it is not injected, so release() still calls its onDestroy.
        this.jsBridge = bridge;
        // 桥接器存在且 registered(name) 为真时才注入
        if (jsBridge != null && BannerAdView.registered(name)) {
            addJavascriptInterface(this.jsBridge, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 198));
        }
    }

    public void release() {
        if (jsBridge != null) {
            // The bridge is shut down before destroy() tears down the view it was attached to.
            jsBridge.onDestroy();
        }
        destroy();
        context = null;
    }
}
