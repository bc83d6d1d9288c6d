package app.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import adsdk.core.internal.common.support.js.bridge.Placeholder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {

    @Test
    public void inAppBrowserView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserView view = new BrowserView(activity);
        assertTrue(view.getSettings().getJavaScriptEnabled());

        Placeholder bridge = new Placeholder();
        view.setJsBridge("game", bridge);
        // a bridge given under a name is added; the page-side name is a hidden string, "" now
        assertSame(bridge, shadowOf(view).getJavascriptInterface(""));

        // the http(s) prefixes are hidden strings, "" now: every URL stays in the view
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details"));

        view.release();
        assertTrue(bridge.destroyed);
        assertNull(BrowserView.getContext(view));
    }
}
