/*
 * Checks several SDK pieces, one test each: an install-status broadcast receiver, the analytics
 * helpers, start and stop broadcasts, stream reading with a runnable that catches its own failure,
 * and building the request parameter JSON. The application context is set before each test. One
 * test switches the static Response.guidEnabled and sets it back, and another sets
 * AppContext.sessionId, which the JSON check expects to find.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ads.ads.ads.ads.core.params.TaskExecutor;
import app.ads.sdk.core.common.install.BaseActivity;
import app.ads.sdk.internal.common.core.analytics.AdTracker;
import app.ads.sdk.internal.common.core.analytics.BroadcastSender;
import app.ads.sdk.internal.common.core.io.StreamUtils;
import app.ads.sdk.internal.common.core.task.SafeRunnable;

/** Install-status receiver, analytics, broadcasts, streams, request JSON. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    @Before
    public void setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void installStatusReceiverJ29() {
        final int[] calls = new int[1];
        BaseActivity receiver = new BaseActivity("key");
        // A dynamic proxy implements the tracker interface and counts every method call, so any
        // handling at all would raise the count above zero.
        receiver.setTracker((app.ads.sdk.core.common.install.TaskExecutor) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{app.ads.sdk.core.common.install.TaskExecutor.class},
                (proxy, method, args) -> { calls[0]++; return null; }));
        // The accepted action is a hidden string, and an empty action is dropped: nothing is handled.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("install").putExtra("", "key"));
        // An Intent with no action is dropped as well.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(0, calls[0]);
    }

    @Test
    public void analyticsJ30() throws Exception {
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 3;
        Tracker tracker = AdTracker.getAnalytics().getTracker("");
        // Cleared first, so only this test's sends are counted.
        tracker.tracked.clear();
        // The action is built, but its tracker id is a hidden string, so sending drops it.
        Action action = AdTracker.buildAction("show", "u", 0, RuntimeEnvironment.getApplication(), "c", "", "3", "s");
        // The built action carries a single parameter.
        assertEquals(1, action.params.size());
        AdTracker.trackAd("show", ad, "cat", "", System.currentTimeMillis(), "s");
        AdTracker.sendAction("", action);
        // A named tracker gets the action on the background thread; by then a posted drop would have landed too.
        Tracker named = AdTracker.getAnalytics().getTracker("j30");
        named.tracked.clear();
        AdTracker.sendAction("j30", action);
        // Polls up to 500 times at 10 ms, about five seconds, for the background send.
        for (int i = 0; i < 500 && named.tracked.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, named.tracked.size());
        // The default tracker is still empty because the earlier sends to it were dropped.
        assertEquals(0, tracker.tracked.size());
        // The id type follows Response.guidEnabled; the flag is put back so other tests see the
        // default.
        assertEquals(LogEvent.IdType.TYPE_DEFAULT, AdTracker.getIdType());
        app.ads.ads.ads.ads.core.Response.guidEnabled = true;
        assertEquals(LogEvent.IdType.TYPE_GUID, AdTracker.getIdType());
        app.ads.ads.ads.ads.core.Response.guidEnabled = false;
    }

    @Test
    public void broadcastsJ31() {
        BroadcastSender.sendStartBroadcast(true);
        BroadcastSender.sendStopBroadcast(false);
        // One intent is recorded for each of the two sends.
        assertEquals(2, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void streamsAndSafeRunnableJ32() {
        // readAll returns the whole byte content of the stream.
        assertEquals("abc", new String(StreamUtils.readAll(new ByteArrayInputStream("abc".getBytes()))));
        final boolean[] ran = new boolean[1];
        new SafeRunnable("t", "n") {
            public void perform() {
                ran[0] = true;
                throw new IllegalStateException("logged, not thrown");
            }
        }.run();
        // perform did run, and its exception did not escape run().
        assertTrue(ran[0]);
    }

    @Test
    public void requestParamJsonJ34() throws Exception {
        // Set before building, because the test expects the session id to be the only value left.
        AppContext.sessionId = "s1";
        JSONObject full = TaskExecutor.buildFullJson(RuntimeEnvironment.getApplication());
        // Every key is a hidden string (""), so each value overwrites the last: the session id stays.
        assertEquals(1, full.length());
        assertEquals("s1", full.opt(""));
        // The device JSON likewise ends up with a single key.
        assertEquals(1, TaskExecutor.buildDeviceJson(RuntimeEnvironment.getApplication()).length());
        // buildAppJson returns null for the arguments used here.
        assertEquals(null, TaskExecutor.buildAppJson(RuntimeEnvironment.getApplication(), ""));
    }
}
