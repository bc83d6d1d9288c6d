/*
 * Checks that HostHelper reads its state from the context holder set on Placeholder.dispatching().
 * With no holder it isn't ready, gives no context, and getHostStatus throws NullPointerException.
 * With a holder, the status is the holder's second argument and readiness follows the third, where
 * 1 reads as ready and 2 does not.
 */
package app.host.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.host.activity.Placeholder.core.AppContextHolder;
import app.host.activity.Placeholder.core.Placeholder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Host status. */
@RunWith(RobolectricTestRunner.class)
public class HostHelperTest {

    @Test
    public void statusFollowsTheHostsHolder() {
        // Clears the holder first, so one left by another test can't make the host look ready.
        Placeholder.dispatching().setContextHolder(null);
        assertFalse(HostHelper.isHostReady());
        assertNull(HostHelper.getHostContext());
        assertThrows(NullPointerException.class, HostHelper::getHostStatus);

        Context context = RuntimeEnvironment.getApplication();
        Placeholder.dispatching().setContextHolder(new AppContextHolder(context, 5, 2));
        assertFalse(HostHelper.isHostReady());
        assertEquals(5, HostHelper.getHostStatus());
        Placeholder.dispatching().setContextHolder(new AppContextHolder(context, 5, 1));
        assertTrue(HostHelper.isHostReady());
        assertSame(context, HostHelper.getHostContext());
    }
}
