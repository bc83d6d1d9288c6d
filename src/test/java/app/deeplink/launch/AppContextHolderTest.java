/*
 * Tests the launcher returned by AppContextHolder.getLauncher. Given a URI it starts a VIEW
 * intent, and when several apps handle that intent it chooses the app whose filter names the URI's
 * host. With no URI and a package that is not installed, it starts nothing and returns false.
 * info() builds the resolve entries that Robolectric's package manager returns for the intent.
 */
package app.deeplink.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deeplink/intent launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {

    @Test
    public void launchStartsTheIntentAndPrefersTheHostMatchingApp() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("https://127.0.0.1/page");
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info("com.a", null));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info("com.b", "127.0.0.1"));

        assertTrue(AppContextHolder.getLauncher().launch(app, uri.toString(), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(uri, started.getData());
        assertEquals("com.b", started.getPackage());
        // The launch goes through an Application context rather than an Activity, which needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // nothing to start: no URI and the target app is not installed
        assertFalse(AppContextHolder.getLauncher().launch(app, null, "com.absent"));
        // No started activity confirms that the false result came without any start attempt.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a resolve entry for pkg with an https VIEW filter; a null host leaves the filter open
     * to any host, while a non-null host adds that authority with no port.
     */
    private static ResolveInfo info(String pkg, String host) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.filter = new IntentFilter(Intent.ACTION_VIEW);
        ri.filter.addDataScheme("https");
        if (host != null) {
            ri.filter.addDataAuthority(host, null);
        }
        return ri;
    }
}
