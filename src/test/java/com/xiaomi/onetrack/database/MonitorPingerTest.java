/*
 * Tests EventDatabase's monitor pings built from an EventBatch, and the rule that decides when a
 * retry is due. The batch's JSON nests a URL list under empty keys, and the single event it yields
 * exposes that URL through getAppId. fetchAsync and requestUpload are only run, with nothing
 * asserted, so that part passes as long as neither throws.
 */
package com.xiaomi.onetrack.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.event.EventBatch;
import com.xiaomi.onetrack.scheduler.ReportScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad-monitor URL pinger. */
@RunWith(RobolectricTestRunner.class)
public class MonitorPingerTest {

    @Test
    public void monitorUrlsAreReadFromEvent() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
        // The monitor URL points at port 1 on the loopback address, so any ping stays on this
        // machine.
        EventBatch batch = new EventBatch("app", "dev", "sess", "{\"\":{\"\":[\"http://127.0.0.1:1/m\"]}}");
        assertEquals(1, batch.getEvents().size());
        assertEquals("http://127.0.0.1:1/m", batch.getEvents().get(0).getAppId());
        EventDatabase.getInstance().fetchAsync(batch);
        ReportScheduler.getInstance().requestUpload();
    }

    /** At most 4 tries, each after its interval (1 s after the first). */
    @Test
    public void retriesFollowLimitAndInterval() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
        EventDatabase db = EventDatabase.getInstance();
        long now = System.currentTimeMillis();
        // Arguments are the current time, the last try time and the tries made. With zero tries a
        // retry is due at once. After one try, 500 ms is too soon and 1500 ms is past the 1 s
        // interval. At 4 tries none is due, even with the last try at time 0.
        assertTrue(db.isRetryDue(now, now, 0));
        assertFalse(db.isRetryDue(now, now - 500, 1));
        assertTrue(db.isRetryDue(now, now - 1500, 1));
        assertFalse(db.isRetryDue(now, 0, 4));
    }
}
