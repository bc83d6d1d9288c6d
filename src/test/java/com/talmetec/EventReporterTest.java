package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** area7 J13: the event channel adapter. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void J13_sendsTheMapToUmeng() {
        MobclickAgent.calls.clear();
        EventReporter reporter = new EventReporter();
        assertTrue(reporter.isEnabled(RuntimeEnvironment.getApplication()));
        HashMap<String, String> map = new HashMap<>();
        map.put("score", "12");
        map.put("name", "ann");
        reporter.sendMap(RuntimeEnvironment.getApplication(), "end", map);
        assertEquals(1, MobclickAgent.calls.size());
        String call = MobclickAgent.calls.get(0);
        assertTrue(call, call.startsWith("onEventObject[end, ") && call.contains("score=12")
                && call.contains("name=ann"));
    }
}
