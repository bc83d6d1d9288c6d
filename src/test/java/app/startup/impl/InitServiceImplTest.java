/*
 * Checks that enabling and initialising the start-up service leaves the update prompt pending
 * while the only activity known to TaskExecutor is finishing. It then checks that the prompt is
 * shown on the next activity reported as resumed once the service is enabled again. The
 * TaskExecutor and UpdateManager singletons carry their state from one step to the next.
 */
package app.startup.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lifecycle.service.TaskExecutor;
import app.update.core.UpdateManager;

/** Start-up service forwarding to the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceImplTest {

    @Test
    public void updatePromptWaitsForAnActivity() {
        InitServiceImpl service = new InitServiceImpl();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        TaskExecutor.getInstance().activityOnCreate(activity);
        // With the only tracked activity finishing, init is expected to keep the prompt pending
        // rather than show it.
        activity.finish();
        service.setEnabled(true);
        service.init();
        assertTrue(UpdateManager.getInstance().isPending());

        Activity next = Robolectric.buildActivity(Activity.class).get();
        TaskExecutor.getInstance().activityOnResume(next);
        service.setEnabled(true);
        assertFalse(UpdateManager.getInstance().isPending());
        assertSame(next, UpdateManager.getInstance().getShownOn());
    }
}
