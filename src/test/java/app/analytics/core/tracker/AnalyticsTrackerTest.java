/*
 * Initialises AnalyticsTracker with a channel and app key set on DeviceIdProvider, then checks
 * what reaches the Umeng classes. UMConfigure gets the channel and MobclickAgent is put into
 * manual page collection. Each logged event becomes one onEventObject call that carries its
 * params. MobclickAgent's call list is cleared before each phase, so sizes and indexes count only
 * that phase's calls.
 */
package app.analytics.core.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.deviceinfo.DeviceIdProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Umeng event analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void eventsGoToUmengWithTheDeviceParams() throws Exception {
        // init runs once per process: undo an earlier test's start.
        Field started = AnalyticsTracker.class.getDeclaredField("initialized");
        started.setAccessible(true);
        // The flag is static (it is set on null), so clearing it lets this init call do its setup
        // again even if an earlier test already started the tracker.
        started.setBoolean(null, false);
        MobclickAgent.calls.clear();
        DeviceIdProvider.channel = "ch1";
        DeviceIdProvider.appKey = "key1";
        AnalyticsTracker.init(RuntimeEnvironment.getApplication());
        assertEquals("ch1", UMConfigure.channel);
        assertTrue(MobclickAgent.calls.contains("setPageCollectionMode[LEGACY_MANUAL]"));

        MobclickAgent.calls.clear();
        AnalyticsTracker.logEvent("level_up");
        Map<String, Object> extra = new HashMap<>();
        extra.put("stage", 3);
        AnalyticsTracker.logEventWithParams("win", extra);
        // Two events give exactly two calls, so logEvent and logEventWithParams each send a single
        // onEventObject.
        assertEquals(2, MobclickAgent.calls.size());
        // Even the event logged without params is sent with a map, as the "{" that opens its
        // second argument shows.
        assertTrue(MobclickAgent.calls.get(0).startsWith("onEventObject[level_up, {"));
        // The caller's stage=3 entry is carried into the map sent with the second event.
        assertTrue(MobclickAgent.calls.get(1).contains("stage=3"));

        // The param names are hidden and all read "", so the last value put wins.
        HashMap<String, Object> params = AnalyticsTracker.buildEventParams(null);
        assertEquals("key1", params.get(""));
    }
}
