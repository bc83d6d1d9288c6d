/*
 * Exercises WebViewActivity2, opened with a page URL in its intent, through its inner JsBridge,
 * DownloadHandler and PageClient classes. The bridge sets result codes and finishes the screen. A
 * download is enqueued only after the confirmation dialog's positive button is pressed. An error
 * on the main page shows an error layout, which a title tap clears by reloading.
 */
package com.braratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Collections;
import java.util.Map;

import sdk.core.common.base.config.TaskExecutor;

/** The in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {
    /**
     * Loopback URL used as the page and, with suffixes added, as the download and image URLs.
     */
    private static final String PAGE = "http://127.0.0.1:1/page";

    /**
     * Builds the activity with the page URL under TaskExecutor.EXTRA_URL and runs it to resumed,
     * so each call gives a fresh screen.
     */
    private WebViewActivity2 open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class)
                .putExtra(TaskExecutor.EXTRA_URL, PAGE);
        return Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAnswersTheBridgeAndDownloads() {
        WebViewActivity2 web = open();
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());

        // giveReward sets result code 2; jumpTo sets 3 and puts its target in the result intent.
        web.new JsBridge().giveReward("r1");
        assertEquals(2, shadowOf(web).getResultCode());
        web.new JsBridge().jumpTo("shop");
        assertEquals(3, shadowOf(web).getResultCode());
        assertEquals("shop", shadowOf(web).getResultIntent().getStringExtra(""));
        // goback finishes the screen, so a new one is opened for the download checks.
        web.new JsBridge().goback();
        assertTrue(web.isFinishing());

        web = open();
        web.new DownloadHandler().onDownloadStart(PAGE + ".apk", "", "", "", 0);
        assertEquals(0, downloads().getRequestCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click left on the main looper before the requests are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads().getRequestCount());
        assertEquals(PAGE + ".apk", shadowOf(downloads().getRequest(0)).getUri().toString());

        // Hidden scheme prefixes ("") match every link, so none leaves the page as ACTION_VIEW.
        assertFalse(web.new PageClient().shouldOverrideUrlLoading(web.webView, "weixin://pay"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void downloadAfterAConfirmationLeftWithBackIsConfirmedAgain() {
        WebViewActivity2 web = open();
        WebViewActivity2.DownloadHandler handler = web.new DownloadHandler();
        handler.onDownloadStart(PAGE + ".apk", "", "", "", 0);
        // Cancelling the first dialog, as the back key does, must not block later downloads. The
        // next download shows a new dialog, and confirming it enqueues only the second URL.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        handler.onDownloadStart(PAGE + "2.apk", "", "", "", 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE + "2.apk", shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void showsTheErrorLayoutAndReloadsOnTap() {
        WebViewActivity2 web = open();
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP; on the main page it replaces the page
        // with the error layout.
        web.new PageClient().onReceivedError(web.webView, -2, "offline", PAGE);
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        // Tapping the title hides the error layout and loads the original URL again.
        web.titleView.performClick();
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void failedImageOnThePageKeepsThePageShown() {
        WebViewActivity2 web = open();
        // A sub-resource request, with isForMainFrame false, for an image on the page.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE + "/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // An error for a sub-resource must leave the error layout hidden and the page URL
        // unchanged.
        web.new PageClient().onReceivedError(web.webView, image, null);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
    }

    /**
     * Reads the shadow of the application's DownloadManager afresh on each call so that queued
     * requests are seen.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }
}
