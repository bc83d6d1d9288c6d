/*
 * Checks that TaskExecutor.showToast shows its text, read back through Robolectric's ShadowToast,
 * which records the latest toast.
 */
package app.core.feature.notify.toast;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Toast. */
@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void showToastShowsTheMessage() {
        TaskExecutor.showToast(RuntimeEnvironment.getApplication(), "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
