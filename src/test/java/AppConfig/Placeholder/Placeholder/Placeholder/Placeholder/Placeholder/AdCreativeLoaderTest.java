/*
 * Robolectric tests of AdCreativeLoader. The first checks that two quick clicks on a landing-page
 * ad start WebViewActivity once and record an APP_H5_LAUNCH_START action carrying the ad id. The
 * second checks that a finished apk download reaches the installer as a content uri. Both
 * initialise AppContext before building the loader around an AdEventTracker.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download.DownloadTask;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** A click on a landing-page ad opens the web screen and is tracked; clicks are throttled. */
@RunWith(RobolectricTestRunner.class)
public class AdCreativeLoaderTest {
    @Test
    public void landingPageClickOpensWebViewOncePerSecond() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AdEventTracker<BaseAdInfo> tracker = new AdEventTracker<>(RuntimeEnvironment.getApplication(), "t13");
        AdCreativeLoader<BaseAdInfo> loader = new AdCreativeLoader<>(RuntimeEnvironment.getApplication(), tracker);
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 5;
        ad.landingPageUrl = "http://127.0.0.1/landing";
        // A null ad is not clickable, while an ad with a landing page is.
        assertFalse(loader.isClickEnabled(null, ClickAreaType.TYPE_BUTTON));
        assertTrue(loader.isClickEnabled(ad, ClickAreaType.TYPE_BUTTON));

        loader.onAdClick(ad, ClickAreaType.TYPE_BUTTON);
        // The second click comes straight after the first, inside the throttle window, so only one
        // start should follow.
        loader.onAdClick(ad, ClickAreaType.TYPE_BUTTON);
        Intent started = null;
        // The click's work may finish later, so this polls up to 300 times, 10 ms apart (about 3
        // s), idling the main looper each time so posted work runs.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // After a further wait no second activity may have started, which shows the repeat click
        // was dropped.
        Thread.sleep(100);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The tracker with id t13 recorded the launch, with the ad id 5 stored as a long.
        AdAction action = (AdAction) Analytics.getInstance(null).getTracker("t13").tracked.get(0);
        assertEquals("APP_H5_LAUNCH_START", action.event);
        assertEquals(5L, action.params.get("adId"));
    }

    // Target SDK 30 refuses a file:// uri handed to the installer: the apk goes through the file provider.
    @Test
    public void downloadedApkInstallsThroughTheFileProvider() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad.apk");
        apk.createNewFile();
        AdCreativeLoader<BaseAdInfo> loader = new AdCreativeLoader<>(RuntimeEnvironment.getApplication(),
                new AdEventTracker<BaseAdInfo>(RuntimeEnvironment.getApplication(), "t5"));
        loader.downloadTask = new DownloadTask(RuntimeEnvironment.getApplication(), "u", apk.getPath(), null);
        // With the task already marked done, startDownload is expected to start the installer at
        // once, which the next line reads back.
        loader.downloadTask.state = DownloadTask.STATE_DONE;
        loader.startDownload(new BaseAdInfo());
        android.net.Uri uri = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        assertEquals("content", uri.getScheme());
        // The content uri's authority is expected to equal the app's package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), uri.getAuthority());
    }
}
