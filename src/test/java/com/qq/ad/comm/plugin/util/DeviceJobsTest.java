/*
 * Exercises device, network and app helpers against the Robolectric application. It covers package
 * versions and the event a missing package records, host-app and launcher checks, connectivity and
 * carrier queries, and redirect following against a local HttpServer. It also covers small
 * utilities: the rate limiter, sampling, clamped ad sizes, a task queue that goes on past a
 * throwing task, and JSON params. Tests re-initialise the SdkContext singleton and clear static
 * event lists before asserting on them, and the local server is stopped in a finally block.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Pair;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.stat.ReportManager;
import com.qq.e.comm.plugin.util.ManufacturerIntentUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

/** Device, network and app facts; small helpers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * The Robolectric application, used as the context and package manager source throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j17DeviceNetworkAndAppFacts() throws Exception {
        SdkContext.getInstance().init(app, new JSONObject());
        // Clearing first means index 0 below is the event raised by the missing-package lookup.
        ReportManager.EVENTS.clear();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, PackageVersionUtils.getPackageVersion(app.getPackageName(), 0));
        // An unknown package gives null and records an event whose second element is 5.
        assertNull(PackageVersionUtils.getPackageVersion("no.such.app", 10000));
        assertEquals(5, ReportManager.EVENTS.get(0)[1]);
        assertTrue(AppUtil.isSdkHostApp(app));
        // System service names are hidden (""): no ConnectivityManager or TelephonyManager is found.
        assertFalse(NetworkUtil.isNetworkConnected(app));
        // 200 is not a redirect status.
        assertFalse(NetworkUtil.isRedirectCode(200));
        assertEquals("", InstalledAppsUtil.getInstalledAppsInfo());
        // Without a TelephonyManager the carrier type falls to 0.
        assertEquals(0, DeviceUtil2.getCarrierType(app));

        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/a");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // A direct 200 comes back with its URL unchanged, so no redirect was followed.
            HttpURLConnection done = NetworkUtil.followRedirects(conn);
            assertEquals(200, done.getResponseCode());
            assertEquals(url, done.getURL());
            // The redirect limit is read under the hidden name "": with 0 allowed, a direct answer still returns.
            SdkContext.getInstance().init(app, new JSONObject().put("", 0));
            assertEquals(200, NetworkUtil.followRedirects((HttpURLConnection) url.openConnection()).getResponseCode());
        } finally {
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void launcherActivityFoundWhenAnotherAppAlsoAnswersTheLauncherIntent() {
        // The launcher action and category are hidden, so the intent built carries "" for both.
        IntentFilter filter = new IntentFilter("");
        // Robolectric matches intents against these registered filters, so both activities answer
        // the same launcher intent.
        filter.addCategory("");
        // The other app's filter copies the same action and category with priority 1, so it
        // outranks the app's own activity. The check must still find the app's own launcher
        // activity and not just the top match.
        IntentFilter preferred = new IntentFilter(filter);
        preferred.setPriority(1);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName other = new ComponentName("com.example.home", "com.example.home.HomeActivity");
        // Registered under the app's own package name, so it counts as this app's launcher
        // activity.
        ComponentName own = new ComponentName(app.getPackageName(), "com.daldafen.UnityGameActivity");
        pm.addActivityIfNotPresent(other);
        pm.addIntentFilterForActivity(other, preferred);
        pm.addActivityIfNotPresent(own);
        pm.addIntentFilterForActivity(own, filter);
        assertTrue(AppUtil.hasLauncherActivity(app));
    }

    @Test
    public void j20SmallHelpers() throws Exception {
        // With a limit of 2 the first three calls pass and the fourth is limited.
        RateLimiter limiter = new RateLimiter(2);
        assertFalse(limiter.isLimited());
        assertFalse(limiter.isLimited());
        assertFalse(limiter.isLimited());
        assertTrue(limiter.isLimited());
        // Robolectric's SystemClock.sleep moves the fake clock forward at once, so these waits
        // take no real time.
        SystemClock.sleep(Duration.ofSeconds(30).toMillis());
        // After 30 s one call passes again. A call 20 s later is limited, and another 20 s on (40
        // s since the last pass) it passes.
        assertFalse(limiter.isLimited());
        // calls closer together than one token interval still add up to a token
        SystemClock.sleep(Duration.ofSeconds(20).toMillis());
        assertTrue(limiter.isLimited());
        SystemClock.sleep(Duration.ofSeconds(20).toMillis());
        assertFalse(limiter.isLimited());

        // A rate of 0 out of 100 is never sampled and 100 out of 100 is.
        assertFalse(SampleUtil.isSampled(0, 100));
        assertTrue(SampleUtil.isSampled(100, 100));

        SdkContext.getInstance().init(app, new JSONObject());
        // A negative width and a far too large height are both expected to clamp to the screen
        // size.
        Pair<Integer, Integer> size = AdSizeUtils.getClampedAdSize(new ADSize(-1, 100000), app);
        // The screen size is read in pixels and turned into dp, so it compares in the same unit as
        // the clamped size.
        int screenDp = BitUtil.pxToDp(app, BitUtil.getScreenWidth(app));
        assertEquals(screenDp, (int) size.first);
        assertEquals(BitUtil.pxToDp(app, BitUtil.getScreenHeight(app)), (int) size.second);

        StringBuilder ran = new StringBuilder();
        TaskExecutor.PENDING.add(() -> ran.append("a"));
        TaskExecutor.PENDING.add(() -> {
            throw new IllegalStateException();
        });
        TaskExecutor.PENDING.add(() -> ran.append("b"));
        // The middle task throws, yet the third still runs, so one failing task is expected not to
        // stop the queue; ran ends as "ab".
        new ThreadTask().run();
        assertEquals("ab", ran.toString());

        assertEquals("", ComponentNameUtil.getAdActivityName());
        // A put value reads back from the JSON, and text that is not JSON gives an empty object
        // rather than an exception.
        assertEquals(4, new JsonParams().put("k", 4).getJson().getInt("k"));
        assertEquals(0, new JsonParams("not json").getJson().length());
        // The vendor deep-link config is read under the hidden name "": no entry can match.
        assertNull(ManufacturerIntentUtil.buildDeepLinkIntent(app, "scene", 4L));
    }
}
