package com.milevio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event reporter with config values. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void eventsGoToUmengAndTheMarkedOneCarriesConfigValues() {
        MobclickAgent.calls.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("n", 3);
        EventReporter.reportEvent("start");
        EventReporter.reportEventWithParams("stage", params);
        // the marked event's name is hidden and reads "": it gets the config values, all under the
        // hidden key "", which the adapter then drops as it fails to read the absent value as a number
        EventReporter.reportEvent("");
        assertEquals(3, MobclickAgent.calls.size());
        assertTrue(MobclickAgent.calls.get(0).startsWith("onEventObject[start, "));
        assertTrue(MobclickAgent.calls.get(1).contains("n=3"));
        assertEquals("onEventObject[, null]", MobclickAgent.calls.get(2));
    }
}
