/*
 * Tests AnalyticsWrapper against recording Umeng agents whose calls lists capture each call as
 * name[args]. The first test clears AnalyticsTracker's static initialized flag by reflection so
 * init goes through its first start again. It then shows that onResume does nothing before init
 * and is forwarded after it. The second test checks how pay sources are mapped into the range
 * Umeng accepts.
 */
package com.tz.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.analytics.core.tracker.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Umeng analytics adapter. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsWrapperTest {

    @Test
    public void reportsToUmengOnceStarted() throws Exception {
        // AnalyticsTracker starts Umeng once per process: undo an earlier test's start.
        Field started = AnalyticsTracker.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.setBoolean(null, false);
        MobclickAgent.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AnalyticsWrapper wrapper = new AnalyticsWrapper();
        // Before init, onResume must not reach Umeng at all.
        wrapper.onResume(activity);
        assertTrue(MobclickAgent.calls.isEmpty());
        assertTrue(wrapper.init(app));
        wrapper.onResume(activity);
        wrapper.event(app, "level_up", "7");
        // Calls are recorded in order: the start-up mode, the resume, then the event, whose value
        // is wrapped in a map under the event name.
        assertEquals("setPageCollectionMode[LEGACY_MANUAL]", MobclickAgent.calls.get(0));
        assertEquals("onResume[]", MobclickAgent.calls.get(1));
        assertTrue(MobclickAgent.calls.get(2).startsWith("onEventObject[level_up, {"));
        assertTrue(MobclickAgent.calls.get(2).contains("level_up=7"));
    }

    @Test
    public void paySourcesAreMappedIntoUmengsRange() {
        UMGameAgent.calls.clear();
        AnalyticsWrapper wrapper = new AnalyticsWrapper();
        // Expected mapping: 1→21 and 29→49 (plus 20); 100→50 and 149→99 (minus 50); 30, 150 and 0
        // fall outside both ranges and become 1.
        for (int source : new int[] {1, 29, 30, 100, 149, 150, 0}) {
            // Amounts 6 and 60 are recorded as the doubles 6.0 and 60.0.
            wrapper.pay(6, 60, source);
        }
        assertEquals(Arrays.asList("pay[6.0, 60.0, 21]", "pay[6.0, 60.0, 49]", "pay[6.0, 60.0, 1]",
                "pay[6.0, 60.0, 50]", "pay[6.0, 60.0, 99]", "pay[6.0, 60.0, 1]", "pay[6.0, 60.0, 1]"),
                UMGameAgent.calls);
    }
}
