/*
 * Checks that runOnMainThread runs work at once when called on the main thread and posts it to the
 * main looper when called from any other thread.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Run on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void workRunsOnTheMainThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        ThreadUtils.runOnMainThread(() -> ranOn.set(Thread.currentThread()));
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());

        ranOn.set(null);
        Thread worker = new Thread(() -> ThreadUtils.runOnMainThread(() -> ranOn.set(Thread.currentThread())));
        worker.start();
        worker.join();
        // The worker has finished but the task has not run yet, which shows it was queued on the
        // main looper and not run on the worker.
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the queued task, on the main thread.
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
