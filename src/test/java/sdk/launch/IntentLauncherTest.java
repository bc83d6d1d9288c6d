package sdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The landing-page / deeplink launcher. */
@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {
    // The web prefixes, deeplink schemes, allowed scheme and host suffixes are hidden strings
    // (""): every URL takes the first branch (the landing-page WebViewActivity), every URL counts
    // as a deeplink, and no URL is allowed (no scheme equals "").
    @Test
    public void openUrlStartsTheLandingPageAndLaunchIntentStartsTheIntent() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = null;
        assertFalse(IntentLauncher.openUrl("http://127.0.0.1/page", false, 0));
        AppContext.context = app;
        assertFalse(IntentLauncher.openUrl("", false, 0));

        assertTrue(IntentLauncher.openUrl("market://details?id=com.example", true, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/x")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(IntentLauncher.launchIntent(view));
        assertEquals(Uri.parse("http://127.0.0.1/x"), shadowOf(app).getNextStartedActivity().getData());
        assertFalse(IntentLauncher.launchIntent(null));

        assertTrue(IntentLauncher.isDeepLink("http://127.0.0.1/x"));
        assertFalse(IntentLauncher.isAllowedUrl("https://127.0.0.1/x"));
    }
}
