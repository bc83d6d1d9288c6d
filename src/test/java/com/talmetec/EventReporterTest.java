/*
 * Checks that EventReporter starts the analytics tracker when asked whether it is enabled, and
 * that it forwards an event map to the recording MobclickAgent as a single call.
 * AnalyticsTracker's static initialized flag is cleared by reflection first, so the start-up calls
 * are recorded again in this test.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.analytics.core.tracker.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event channel adapter. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void sendsTheMapToUmeng() throws Exception {
        // AnalyticsTracker starts Umeng once per process: undo an earlier test's start.
        Field started = AnalyticsTracker.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.setBoolean(null, false);
        MobclickAgent.calls.clear();
        EventReporter reporter = new EventReporter();
        assertTrue(reporter.isEnabled(RuntimeEnvironment.getApplication()));
        // Starting must record exactly one call, the page-collection mode.
        assertEquals("[setPageCollectionMode[LEGACY_MANUAL]]", MobclickAgent.calls.toString());
        MobclickAgent.calls.clear();
        HashMap<String, String> map = new HashMap<>();
        map.put("score", "12");
        map.put("name", "ann");
        reporter.sendMap(RuntimeEnvironment.getApplication(), "end", map);
        assertEquals(1, MobclickAgent.calls.size());
        // HashMap order is not fixed, so the entries are checked with contains rather than by
        // comparing the whole string.
        String call = MobclickAgent.calls.get(0);
        assertTrue(call, call.startsWith("onEventObject[end, ") && call.contains("score=12")
                && call.contains("name=ann"));
    }
}
