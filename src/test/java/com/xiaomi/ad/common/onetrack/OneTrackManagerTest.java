/*
 * Checks that OneTrackManager.init stores the application in AppContextHolder and builds its
 * OneTrack instance in SDK mode, with custom privacy accepted and automatic activity tracking off.
 * A tracked event is then read back from that instance's trackedEvents list, recorded as the event
 * name followed by its parameter map.
 */
package com.xiaomi.ad.common.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.context.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The ad SDK's OneTrack facade. */
@RunWith(RobolectricTestRunner.class)
public class OneTrackManagerTest {

    @Test
    public void initCreatesTrackerAndTracksEvents() {
        Application app = RuntimeEnvironment.getApplication();
        OneTrackManager manager = OneTrackManager.getInstance();
        manager.init(app);
        assertSame(app, AppContextHolder.getContext());
        assertTrue(manager.oneTrack.isCustomPrivacyPolicyAccepted());
        assertEquals(OneTrack.Mode.SDK, manager.oneTrack.getConfiguration().getMode());
        assertFalse(manager.oneTrack.getConfiguration().isAutoTrackActivityAction());
        // A single-entry map keeps the recorded text fixed, since map order cannot change it.
        manager.trackEvent("ad_click", Collections.singletonMap("id", 7));
        assertEquals("ad_click {id=7}", manager.oneTrack.trackedEvents.get(0));
    }
}
