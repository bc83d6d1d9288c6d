/*
 * Tests the landing-page download flow against the download records held by the DownloadCallback
 * singleton. A download started from the WebView landing-page helper is recorded under the ad's
 * package name. An ACTION_PACKAGE_ADDED intent passed to AppContextHolder's onReceive removes that
 * record only when the install comes soon enough after the download. The last test checks that
 * Placeholder's task store is empty after clearAll and returns the time it saved.
 */
package ads.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/** Landing-page download, install receiver, activate-task store. */
@RunWith(RobolectricTestRunner.class)
public class InstallJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Runs before every test, so AppContext is set whichever test runs first.
        AppContext.init(app);
    }

    @Test
    public void landingPageDownloadIsRecordedAndItsInstallReported() {
        BaseAdInfo info = new BaseAdInfo();
        info.packageName = "com.example.game";
        new ad.popup.Placeholder(app, new WebView(app), info).downloadStart("http://127.0.0.1/a.apk");
        assertNotNull(DownloadCallback.getInstance().findByPackage("com.example.game"));

        // The package name comes from the intent's "package:" data URI; it matches the recorded
        // download, so the record is removed.
        new AppContextHolder().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertNull(DownloadCallback.getInstance().findByPackage("com.example.game"));
    }

    @Test
    public void installLongAfterTheDownloadIsIgnored() {
        BaseAdInfo info = new BaseAdInfo();
        info.packageName = "com.example.old";
        // The start time is twice the default delay in the past, so the install falls outside the
        // allowed window and the record stays.
        info.downloadStartTime = System.currentTimeMillis() - 2 * ads.common.DownloadConfig.DEFAULT_DELAY_MILLIS;
        DownloadCallback.getInstance().reportDownload(info);
        new AppContextHolder().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.old")));
        assertNotNull(DownloadCallback.getInstance().findByPackage("com.example.old"));
    }

    @Test
    public void taskStoreKeepsTheTimeAndStartsEmpty() {
        // clearAll runs first, so peekFirst sees an empty store whatever state earlier code left.
        Placeholder.clearAll();
        assertNull(Placeholder.peekFirst());
        Placeholder.saveTime(1234L);
        assertEquals(1234L, Placeholder.loadTime());
    }
}
