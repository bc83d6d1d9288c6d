/*
 * Wraps a WebView that renders ad HTML and exposes a TaskExecutor to the page's JavaScript as a
 * bridge. The constructor builds and attaches the WebView at once. Call
 * setTemplateUIControllerAdListener before loadContent, because loadContent hands whatever
 * listener is held at that moment to a new TaskExecutor. Once detached from its window, the view
 * destroys its WebView, so the instance cannot load content again.
 */
package app.ad.template.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.sdk.controller.web.TaskExecutor;
import app.sdk.controller.web.TemplateUIController;

public class WebTemplateView extends EventRecordFrameLayout {

    public WebView webView;
    public TemplateUIController.RejectHandler adListener;
    /**
     * A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
     * another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
    };

    public WebTemplateView(Context context) {
        super(context);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView(Context context) {
        // Built on the application context rather than the given one, so the WebView holds no
        // reference to an Activity-scoped context.
        webView = new WebView(context.getApplicationContext());

        webView.setWebViewClient(webViewClient);
        // JavaScript must be on for the page to reach the bridge added in loadContent.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setAllowFileAccess(false);
        // Color 0 is fully transparent, so whatever lies behind this layout shows through where
        // the page paints nothing.
        webView.setBackgroundColor(0);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, params);
    }

    public void loadContent(String htmlContent) {
        // Null or empty HTML returns without touching the WebView, leaving any earlier page and
        // bridge in place.
        if (TextUtils.isEmpty(htmlContent)) {
            return;
        }
        // Three interface names are removed first, then a fresh TaskExecutor is registered, so
        // each call builds its bridge from the current adListener.
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 235));
        webView.removeJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 201));
        webView.removeJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 8));
        TaskExecutor taskExecutor = new TaskExecutor(adListener);
        webView.addJavascriptInterface(taskExecutor, HexDecryptUtils.decrypt(new byte[]{}, 150));
        // Loads with a null base URL and a null history URL. The MIME type and encoding strings
        // are resolved at run time.
        webView.loadDataWithBaseURL(null, htmlContent, HexDecryptUtils.decrypt(new byte[]{}, 51),
                HexDecryptUtils.decrypt(new byte[]{}, 58), null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The WebView is removed from this layout first, then stopped and destroyed. pauseTimers
        // affects every WebView in the process, not just this one.
        removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.pauseTimers();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field lets the null check above make a second detach harmless.
            webView = null;
        }
    }

    public void setTemplateUIControllerAdListener(TemplateUIController.RejectHandler adListener) {
        this.adListener = adListener;
    }
}
