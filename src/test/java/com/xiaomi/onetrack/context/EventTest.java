/*
 * Tests Event's JSON builders for plain and API events, plus the registration of the broadcast
 * receiver and its debug log line. AppContextHolder is set before each test so code that needs the
 * application context finds it. Event keys live in static fields, so the test that renames one
 * restores it in finally.
 */
package com.xiaomi.onetrack.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.EventStats;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The event JSON and the broadcast logger. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * SDK mode and app id "app" are shared by every builder call below.
     */
    private final Configuration config = new Configuration.Builder().setMode(OneTrack.Mode.SDK).setAppId("app").build();

    @Before
    public void setUp() {
        AppContextHolder.init(app, "app");
    }

    /** Every JSON key was lost (""), so each field overwrites the last: only the final one is left. */
    @Test
    public void eventJsonKeepsOnlyLastField() throws Exception {
        JSONObject json = Event.buildEventJson("open", config, null, new EventStats(3), true, false);
        assertEquals(1, json.length());
        assertEquals(true, json.get(""));
        TrackEvent event = new TrackEvent("pay", "app", "store", "k", "v");
        // The API builder's last field written is an empty string, so the object serializes as a
        // single empty key mapped to an empty string.
        JSONObject api = Event.buildApiEventJson(event, config, name -> true, new EventStats(1), false, true);
        assertEquals("{\"\":\"\"}", api.toString());
    }

    /** The screen-info field carries the screen resolution, not the network type. */
    @Test
    public void screenInfoCarriesResolution() throws Exception {
        // Saving the old key and giving SCREEN_INFO its own name makes that one field visible
        // among the fields that share the empty key.
        String key = Event.EventKeys.SCREEN_INFO;
        Event.EventKeys.SCREEN_INFO = "screen";
        try {
            String resolution = DeviceUtil.getScreenResolution(app);
            // Both builders must store the same resolution string that DeviceUtil reports for this
            // application.
            assertEquals(resolution, Event.buildEventJson("open", config, null, new EventStats(1), true, false).get("screen"));
            TrackEvent event = new TrackEvent("pay", "app", "store", "k", "v");
            assertEquals(resolution, Event.buildApiEventJson(event, config, null, new EventStats(1), true, false).get("screen"));
        } finally {
            Event.EventKeys.SCREEN_INFO = key;
        }
    }

    @Test
    public void receiverRegistersAndLogs() {
        // Registering must leave an ActionReceiver among the application's registered receivers.
        ReceiverRegistrar.register(app);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ActionReceiver));
        // Debug logging is turned on only around onReceive, so exactly one new "OneTrack-" entry
        // is counted, and it is off again before the assertion can fail.
        Logger.debugEnabled = true;
        int before = ShadowLog.getLogsForTag("OneTrack-").size();
        new ActionReceiver().onReceive(app, new Intent(""));
        Logger.debugEnabled = false;
        assertEquals(before + 1, ShadowLog.getLogsForTag("OneTrack-").size());
    }
}
