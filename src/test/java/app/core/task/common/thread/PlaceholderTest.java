/*
 * Runs one task for each pool type 1 to 3 through the shared executor and waits until every task's
 * listener has fired tracker. It then checks that postDelayed runs its runnable on a thread other
 * than the test thread. Latches with a 5-second limit let the test wait for the pool threads
 * without fixed sleeps.
 */
package app.core.task.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Thread pools. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    @Test
    public void tasksRunOnThePoolsWithTheirListener() throws Exception {
        // A copy-on-write list is used because pool threads add to it while the test thread later
        // reads it.
        final List<String> calls = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(3);
        for (int type = 1; type <= 3; type++) {
            final int t = type;
            TaskExecutor task = new TaskExecutor() {
                @Override
                public void doWork() {
                    calls.add("work" + t);
                }
            };
            task.taskListener = new AppContextHolder() {
                @Override
                public void context(TaskExecutor task) {
                }

                // tracker is the callback this test counts, so the latch reaches zero only after
                // all three listeners have received it.
                @Override
                public void tracker(TaskExecutor task) {
                    done.countDown();
                }
            };
            Placeholder.getInstance().execute(task, t);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Checked after the latch, so each task's doWork had run by the time its tracker callback
        // fired.
        assertEquals(3, calls.size());

        final Thread[] ran = new Thread[1];
        final CountDownLatch delayed = new CountDownLatch(1);
        Placeholder.getInstance().postDelayed(() -> {
            ran[0] = Thread.currentThread();
            delayed.countDown();
        }, 10);
        assertTrue(delayed.await(5, TimeUnit.SECONDS));
        // The delayed runnable recorded its thread, and it must differ from the test thread.
        assertNotSame(Thread.currentThread(), ran[0]);
    }
}
