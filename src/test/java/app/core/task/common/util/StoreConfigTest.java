/*
 * Tests the clock singleton. get() returns one shared instance, elapsedMillis counts from
 * firstLaunch and elapsedSeconds counts from sessionStart, and this test sets both fields
 * directly.
 */
package app.core.task.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch/session clock. */
@RunWith(RobolectricTestRunner.class)
public class StoreConfigTest {

    @Test
    public void clockCountsFromLaunchAndSession() {
        StoreConfig clock = StoreConfig.get();
        assertSame(clock, StoreConfig.get());
        long now = System.currentTimeMillis();
        clock.firstLaunch = now - 60_000;
        clock.sessionStart = now - 5_000;
        assertTrue(clock.elapsedMillis() >= 60_000);
        // A session 5 s back gives 5 seconds, within a slack of 1 for time that passes during the
        // test.
        assertEquals(5, clock.elapsedSeconds(), 1);
        clock.firstLaunch = now + 60_000;
        // A launch time in the future gives 0 rather than a negative span.
        assertEquals(0, clock.elapsedMillis());

        // init() reads the times from PrefsStore, whose store id is decoded from an empty array.
        assertThrows(LinkageError.class, clock::init);
    }
}
