/*
 * Shows a web page in a WebView whose address and title arrive as intent extras, and reports page
 * actions back to the caller through activity result codes. onCreate sets up the WebView and loads
 * the URL. When no URL is given it shows a toast and finishes instead. It also installs the page
 * client, chrome client, download handler and JavaScript bridge. The page client and the title
 * view's click handler share loadError, loadingView and errorLayout to switch between the spinner,
 * the page and the error panel. The chrome client's file chooser stores filePathCallback before
 * opening a picker, and onActivityResult completes and clears that callback, so the two must
 * happen in that order.
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;

import java.math.BigDecimal;

import sdk.base.core.download.model.NetItem;
import ads.banner.cache.store.page.Logger2;
import sdk.base.core.util.net.NetLoader;

public class WebViewActivity2 extends Activity {
    /**
     * Request code passed to startActivityForResult by openFileChooser; onActivityResult only
     * answers filePathCallback when it sees this value.
     */
    public final static int REQUEST_SELECT_FILE = 36865;
    public WebView webView;
    public View loadingView = null;
    /**
     * Set to 1 by either onReceivedError and reset to 0 only by the title view's reload;
     * onPageFinished reads it to keep the error panel visible after a failed load finishes.
     */
    public int loadError = 0;
    /**
     * Last progress percentage, 0 to 100, reported by ChromeClient.onProgressChanged.
     */
    public int progress;
    public RelativeLayout errorLayout;
    /**
     * Set by onShowFileChooser and held until onActivityResult answers it, then cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public TextView titleView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 203) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 105));
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. On OK the picked Uri is wrapped in
        // a one-element array, and that element is null when no intent came back. On cancel the
        // callback receives null so the page learns the chooser closed.
        if (resultCode == -1) {
            // Results for other request codes, or with no pending callback, are ignored and leave
            // the field as it is.
            if (requestCode != REQUEST_SELECT_FILE || filePathCallback == null) {
                return;
            }
            Uri dataUri = null;
            if (intent != null) {
                dataUri = intent.getData();
            }
            filePathCallback.onReceiveValue(new Uri[]{dataUri});
        } else if (resultCode == 0 && filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        } else {
            // Any other result code also leaves the callback pending.
            return;
        }
        // Cleared after one answer so a later chooser starts from a fresh callback installed by
        // onShowFileChooser.
        filePathCallback = null;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getPackageName();
        setContentView(R.layout.fay);
        loadingView = findViewById(R.id.fy_);
        errorLayout = (RelativeLayout) findViewById(R.id.doo);
        titleView = (TextView) findViewById(R.id.e4w);
        // The error panel starts hidden; only a failed load or onPageFinished with loadError set
        // shows it.
        errorLayout.setVisibility(View.GONE);
        TextView tipView = (TextView) findViewById(R.id.sn2);
        // The tip text is replaced only when the device language differs from the compared code;
        // otherwise the layout's own text stays.
        if (tipView != null) {
            String lan = getResources().getConfiguration().locale.getLanguage();
            if (!lan.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
                tipView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 243));
            }
        }
        webView = (WebView) findViewById(R.id.zy3);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage must be on for page scripts and the JsBridge calls, while
        // file URLs are denied cross-origin access.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        // Mixed content mode exists only from API 21 and safe browsing only from API 26, hence the
        // version checks.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            settings.setSafeBrowsingEnabled(true);
        }
        Intent intent = getIntent();
        final String url = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 39));
        String errorDesc = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 220));
        String title = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        // Built-in zoom is turned on only when the title extra equals one of two fixed values, and
        // is explicitly turned off otherwise.
        if (!TextUtils.isEmpty(title) && (title.equals(HexDecryptUtils.decrypt(new byte[]{}, 87)) || title.equals(HexDecryptUtils.decrypt(new byte[]{}, 47)))) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Text zoom scales with screen width against an 860-pixel base, rounded half-up to two
            // decimals, then times 250 and truncated. Example: 1080 px gives 1080/860 = 1.2558,
            // rounded to 1.26, times 250 = 315 percent. In landscape nothing is changed.
            if (!TextUtils.isEmpty(title) && title.equals(HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                float screenWidth  = getResources().getDisplayMetrics().widthPixels;
                float scale = screenWidth/860;
                BigDecimal bigDecimal = new BigDecimal(scale);
                double scaleValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                settings.setTextZoom((int)(scaleValue * 250));
            }
        }
        // finish() does not stop this method, so without a URL the rest of onCreate still runs and
        // installs the listeners and clients.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 55));
            Toast.makeText(WebViewActivity2.this, isZh ? Base64DecryptUtils.decrypt(new byte[]{}, 182) : HexDecryptUtils.decrypt(new byte[]{}, 46), Toast.LENGTH_SHORT).show();
            finish();
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 28) + url);
        // Tapping this view reloads the start page
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A 300 ms fade from transparent to opaque gives visual feedback on the tap.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
                fadeIn.setDuration(300L);
                fadeIn.start();
                // Hiding the panel and resetting loadError before reloading means onPageFinished
                // shows the panel again only if a new error arrives. An empty URL skips the reload
                // but the panel stays hidden.
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        loadError = 0;
                        webView.loadUrl(url);
                    }
                }
            }
        });
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Exposes JsBridge to page scripts under a fixed object name; its methods end the page or
        // set this activity's result.
        webView.addJavascriptInterface(new JsBridge(), Base64DecryptUtils.decrypt(new byte[]{}, 33));
        if (title != null) {
            TextView titleLabel = (TextView) findViewById(R.id.lvo);
            titleLabel.setText(title);
        }
        // With an error description extra present, the image button is removed and the WebView
        // fills the parent below view R.id.ske. Rule 3 is RelativeLayout.BELOW and -1 is
        // MATCH_PARENT.
        if (errorDesc != null) {
            ImageButton button = (ImageButton) findViewById(R.id.x0i);
            if (button != null) {
                ViewGroup parent = (ViewGroup) button.getParent();
                if (parent != null) {
                    parent.removeView(button);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                params.addRule(3, R.id.ske);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * Closes the same way as the back key.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    public void onFreegetButtonClick(View view) {
        // Result code 2 with no data; JsBridge.giveReward uses the same code but attaches an
        // extra.
        setResult(2);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes immediately rather than stepping back through the WebView's history.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never navigates page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps a content-picking intent in a chooser and starts it with REQUEST_SELECT_FILE; the
     * picked item comes back through onActivityResult.
     */
    public final void openFileChooser() {
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 239));
        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 237));
        intent.setType(HexDecryptUtils.decrypt(new byte[]{}, 239));
        startActivityForResult(Intent.createChooser(intent, HexDecryptUtils.decrypt(new byte[]{}, 82)), REQUEST_SELECT_FILE);
    }

    public final class JsBridge {
        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }

        @JavascriptInterface
        public void giveReward(String url) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 6), url);
            setResult(2, intent);
        }

        @JavascriptInterface
        public void jumpTo(String type) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 203), type);
            setResult(3, intent);
        }
    }

    /**
     * Turns WebView download requests into a confirm dialog and, on approval, a NetLoader request.
     * dialog is non-null only while a dialog is showing, so a second download during that time
     * only replaces pendingUrl.
     */
    public class DownloadHandler implements DownloadListener {
        public Dialog dialog;
        public String pendingUrl;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            showDownloadConfirm(url);
        }

        /**
         * Of the NetItem fields only url and name feed the request. The file name is a fixed
         * prefix plus the current time in milliseconds, so downloads started at different moments
         * get different names.
         */
        public final void enqueueDownload(String url) {
            NetItem item = new NetItem();
            item.id = 0;
            item.type = 0;
            item.priority = 1;
            boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 71));
            item.name = isZh ? Base64DecryptUtils.decrypt(new byte[]{}, 71) : HexDecryptUtils.decrypt(new byte[]{}, 137);
            item.url = url;
            item.path = 0;
            NetLoader netLoader = NetLoader.create(WebViewActivity2.this);
            NetLoader.NetRequest request = new NetLoader.NetRequest(item.url);
            request.setTitle(item.name);
            request.setFileName(Base64DecryptUtils.decrypt(new byte[]{}, 196) + System.currentTimeMillis());
            netLoader.enqueue(request);
        }

        public final void showDownloadConfirm(String confirmUrl) {
            // Updated even when a dialog is already open, so OK downloads the most recently
            // requested URL.
            pendingUrl = confirmUrl;
            if (dialog == null) {
                boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 27));
                String title = isZh ? Base64DecryptUtils.decrypt(new byte[]{}, 97) : Base64DecryptUtils.decrypt(new byte[]{}, 131);
                String message = isZh ? Base64DecryptUtils.decrypt(new byte[]{}, 135) : HexDecryptUtils.decrypt(new byte[]{}, 152);
                String okText = isZh ? HexDecryptUtils.decrypt(new byte[]{}, 230) : Base64DecryptUtils.decrypt(new byte[]{}, 245);
                String cancelText = isZh ? Base64DecryptUtils.decrypt(new byte[]{}, 224) : Base64DecryptUtils.decrypt(new byte[]{}, 228);
                dialog = new AlertDialog.Builder(WebViewActivity2.this).setTitle(title).setMessage(message)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int n) {
                                // Every exit path (OK, Cancel, or back via the cancel listener)
                                // sets dialog back to null so the next download builds a new
                                // dialog.
                                enqueueDownload(pendingUrl);
                                dialog = null;
                            }
                        })
                        .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int n) {
                                dialog = null;
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                dialog = null;
                            }
                        }).show();
                // Touches outside do not dismiss the dialog; back still cancels it, which onCancel
                // handles.
                dialog.setCanceledOnTouchOutside(false);
            }
        }

    }

    /**
     * Drives the spinner and error panel from page load events and decides which URLs stay inside
     * the WebView.
     */
    public class PageClient extends WebViewClient {
        public PageClient() {
        }

        @Override
        public void onPageStarted(WebView wv, final String url, Bitmap favicon) {
            super.onPageStarted(wv, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 114));
            // Every new load hides the error panel and shows the spinner.
            errorLayout.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, final String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 99));
            errorLayout.setVisibility(View.GONE);
            // URLs starting with either of two fixed prefixes stay in the WebView by returning
            // false. Any other URL is sent to an activity through an intent built from it. If
            // starting that activity throws, for example when nothing handles it, the WebView
            // tries to load the URL itself.
            if (!url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 167)) && !url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 99))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 19), uri);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView wv, final String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 39));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // A failed load still ends in onPageFinished, so the error panel is shown again here
            // whenever loadError is set.
            if (loadError == 1 && errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView wv, final int errorCode, String description, final String failUrl) {
            description = HexDecryptUtils.decrypt(new byte[]{}, 61) + description;
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 235), description);
            loadError = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (wv != null) {
                wv.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 215));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 74) + HexDecryptUtils.decrypt(new byte[]{}, 36));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView wv, WebResourceRequest request, WebResourceError error) {
            // Failures of subresources such as images are ignored; only main-frame errors switch
            // to the error state.
            if (!request.isForMainFrame()) {
                return;
            }
            String errorInfo = Base64DecryptUtils.decrypt(new byte[]{}, 175) + error;
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 85), errorInfo);
            loadError = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (wv != null) {
                wv.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 206));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 219) + Base64DecryptUtils.decrypt(new byte[]{}, 75));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards file chooser requests to the activity, tracks progress, shows alerts and fills the
     * title label.
     */
    public class ChromeClient extends WebChromeClient {
        public ChromeClient() {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 252));
            // Returning true tells WebView the app will answer the callback, which
            // onActivityResult does later.
            WebViewActivity2.this.filePathCallback = filePathCallback;
            WebViewActivity2.this.openFileChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 20) + newProgress);
            progress = newProgress;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 99) + message);
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            String title = Base64DecryptUtils.decrypt(new byte[]{}, 14);
            String okText = Base64DecryptUtils.decrypt(new byte[]{}, 206);
            boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 109));
            if (!isZh) {
                title = HexDecryptUtils.decrypt(new byte[]{}, 94);
                okText = Base64DecryptUtils.decrypt(new byte[]{}, 149);
            }
            dialog.setTitle(title).setMessage(message).setPositiveButton(okText, null);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int n, KeyEvent event) {
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 148) + n + Base64DecryptUtils.decrypt(new byte[]{}, 3) + event);
                    return true;
                }
            });
            dialog.setCancelable(false);
            dialog.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            // The page's title fills the label only when the title extra is missing or empty; a
            // given title is never overwritten.
            super.onReceivedTitle(view, title);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 227) + title);
            String titleText = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 237));
            TextView textView = (TextView) findViewById(R.id.lvo);
            if ((titleText == null) || (titleText.length() == 0)) {
                textView.setText(title);
            }
        }
    }
}
