/*
 * Robolectric tests drive the SDK start-up and tracking helpers against the test application and
 * check their effects through shared singletons. The start-up test runs AppInitializer.initSdk
 * with privacy consent off and then on, waiting first on the background executor and then on the
 * main looper, because start-up work runs on both. Static state such as the privacy flag,
 * ReportManager.EVENTS and the AllIdProvider fetch counter outlives a test, so each test records a
 * baseline or restores the state it changes. The foreground test relies on Robolectric's paused
 * main looper to advance lifecycle callbacks and timed listeners in steps it controls.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.stat.ReportManager;
import com.qq.e.comm.plugin.storage.StorageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebSettings;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** SDK start-up, A/B bucket, activity state and foreground tracking. */
@RunWith(RobolectricTestRunner.class)
public class StartUpJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Submits an empty task and waits for it, so work queued before it has had its turn if the
     * executor runs tasks in submission order. If the executor is stuck, get fails with
     * TimeoutException after 10 seconds instead of hanging the test.
     */
    private static void drainBackground() throws Exception {
        ThreadPools.EXECUTOR.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void j1SdkStartUpKeepsPrivacyGate() throws Exception {
        // The fetch count is read before start-up, so later checks compare against this baseline
        // rather than zero, since earlier tests may already have fetched ids.
        AllIdProvider allIds = (AllIdProvider) DeviceIdType.ALLID.getProvider();
        int fetches = allIds.fetchCount;
        // With consent off, start-up must not fetch device ids, so the count after the first start
        // must equal the baseline.
        GlobalSetting.setAgreePrivacyStrategy(false);
        // Cleared so the event-code search below only sees events from this start-up.
        ReportManager.EVENTS.clear();
        // Robolectric's WebView needs a current package and a fixed default user agent, so the
        // user-agent holder ends up with the known value "UA-test".
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        ShadowWebSettings.setDefaultUserAgent("UA-test");
        // The host SDK starts the plugin with its context and config (hidden keys read as "").
        AppInitializer.initSdk(app, new JSONObject().put("", 1));
        // Background jobs are drained first, then the main looper is idled, so work those jobs
        // post back to the main thread also runs before the checks.
        drainBackground();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app, SdkContext.getInstance().getContext());
        assertTrue(StorageManager.getInstance().initialized);
        assertEquals(fetches, allIds.fetchCount);
        // Each recorded event is an array whose first element is its code, and start-up must
        // report code 1130005.
        assertTrue(ReportManager.EVENTS.stream().anyMatch(e -> e[0] == 1130005));
        assertEquals("UA-test", SdkContext.getInstance().getUserAgentHolder().getUserAgent());
        assertTrue(ApkManager.getInstance().started);

        // Second phase: with consent given, a start with config value 1 fetches ids once (baseline
        // + 1), and a following start with value 0 leaves the count at baseline + 1.
        GlobalSetting.setAgreePrivacyStrategy(true);
        try {
            AppInitializer.initSdk(app, new JSONObject().put("", 1));
            drainBackground();
            assertEquals(fetches + 1, allIds.fetchCount);
            AppInitializer.initSdk(app, new JSONObject().put("", 0));
            drainBackground();
            assertEquals(fetches + 1, allIds.fetchCount);
        } finally {
            // Restored in finally because the flag is static and the other tests expect consent
            // off.
            GlobalSetting.setAgreePrivacyStrategy(false);
        }
    }

    @Test
    public void j2AbBucketFollowsPercentage() throws Exception {
        // Config value 100 stores a bucket for the seed, 0 removes the stored bucket, and a null
        // seed removes it even at 100.
        SharedPreferences prefs = app.getSharedPreferences("", 0);
        SdkContext.getInstance().init(app, new JSONObject().put("", 100));
        AbTestManager.getInstance().updateBucket("seed");
        String bucket = prefs.getString("", null);
        assertNotNull(bucket);
        SdkContext.getInstance().init(app, new JSONObject().put("", 0));
        AbTestManager.getInstance().updateBucket("seed");
        // Switching to 0 must clear the bucket stored in the previous step, not merely skip
        // writing a new one.
        assertFalse(prefs.contains(""));
        SdkContext.getInstance().init(app, new JSONObject().put("", 100));
        AbTestManager.getInstance().updateBucket(null);
        assertFalse(prefs.contains(""));
    }

    @Test
    public void j3ActivityStateTrackerFindsRestartedActivity() {
        ActivityStateTracker tracker = new ActivityStateTracker();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        // first is started and then stopped, so it leaves the foreground. second is only created,
        // yet getForegroundHash reports it. Destroying it drops the hash to 0, meaning no
        // activity.
        tracker.onActivityCreated(first, null);
        tracker.onActivityStarted(first);
        tracker.onActivityStopped(first);
        tracker.onActivityCreated(second, null);
        assertEquals(second.hashCode(), tracker.getForegroundHash());
        tracker.onActivityDestroyed(second);
        assertEquals(0, tracker.getForegroundHash());
    }

    @Test
    public void j4ForegroundTrackerTellsListeners() throws Exception {
        // SdkContext is given the application before the tracker is initialized with it.
        SdkContext.getInstance().init(app, new JSONObject());
        ForegroundTracker tracker = new ForegroundTracker();
        tracker.init(app);
        List<String> heard = new ArrayList<>();
        // Each return value decides whether the listener is removed: it stays on foreground and
        // leaves on background. After one full cycle, "fg" then "bg" have been heard and the list
        // is empty.
        ForegroundTracker.Listener listener = new ForegroundTracker.Listener() {
            public boolean shouldRemoveOnForeground() {
                heard.add("fg");
                return false;
            }

            public boolean shouldRemoveOnBackground() {
                heard.add("bg");
                return true;
            }
        };
        tracker.addListener(listener);
        // setup runs create, start and resume, which must mark the app as foreground once the
        // looper is idled.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.isForeground());
        // Pausing and stopping the only activity must move the tracker to background.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tracker.isForeground());
        assertEquals(List.of("fg", "bg"), heard);
        assertTrue(tracker.listeners.isEmpty());

        // A null timed listener is refused with false and nothing is added.
        assertFalse(tracker.addTimedListener(null));
        // The app is brought back to the foreground before the timed listener is added.
        screen.start().resume();
        List<String> timeouts = new ArrayList<>();
        assertTrue(tracker.addTimedListener(new ForegroundTracker.TimedListener() {
            public void onTimeout() {
                timeouts.add("timeout");
            }

            public boolean shouldRemoveOnForeground() {
                return false;
            }

            public boolean shouldRemoveOnBackground() {
                return false;
            }
        }));
        // A timed listener that no transition removes gets onTimeout at 2000 ms of main-looper
        // time: 1999 ms is too early, the next 1 ms fires it, and it is then removed from the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(timeouts.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, timeouts.size());
        assertTrue(tracker.listeners.isEmpty());
    }
}
