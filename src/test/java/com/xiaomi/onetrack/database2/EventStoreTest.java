/*
 * Robolectric tests for the event store, local log, key seed and background runners, with setUp
 * handing each test's Application to AppContextHolder first. Work done on another thread is
 * checked only after the await helper has seen a marker task run on a runner. The last test
 * compares the loopers that those markers record.
 */
package com.xiaomi.onetrack.database2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.xiaomi.onetrack.async.BackgroundHandler;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.config2.Codec;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.event.upload.SimpleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The event store and upload, the local log and the background runners. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * JUnit makes a new instance for each test, so this reads the Application that Robolectric
     * built for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.init(app, "app");
    }

    /**
     * Posts a marker through the runner and blocks until it runs, adding that thread's looper
     * (null on a thread without one) to the list. It waits out earlier posted work only if the
     * runner runs its tasks in order on one thread.
     */
    private static void await(java.util.function.Consumer<Runnable> runner, List<Looper> loopers) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        runner.accept(() -> {
            loopers.add(Looper.myLooper());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** The database name was lost (""), so the store cannot open: nothing is kept and nothing uploads. */
    @Test
    public void eventIsNotStoredAndNothingUploads() throws Exception {
        EventDatabase.init(app);
        EventDatabase.getInstance().enqueueInsert(new SimpleEvent("open", "cat", "id", "{\"\":1}"));
        // Lets the queued insert run first if it went to BackgroundThread; the looper list is
        // thrown away.
        await(BackgroundThread::post, new ArrayList<>());
        assertNull(EventDatabase.getInstance().queryRecords(2));
        // processBatch gives true with nothing stored, so true here does not mean that a batch was
        // sent.
        assertTrue(UploadManager.getInstance().processBatch(2));
        assertFalse(OneTrackConfig.hasValidIds());
    }

    /** The log's file name was lost, so lines are not written and the callback gets none. */
    @Test
    public void localLogKeepsNoLines() throws Exception {
        LocalLog.writeLog("k", "v");
        assertEquals(0, LocalLog.readRecords().size());
        List<String> got = new ArrayList<>();
        LocalLog.uploadCached((key, value) -> got.add(key));
        await(com.xiaomi.onetrack.util.TaskExecutor::execute, new ArrayList<>());
        assertTrue(got.isEmpty());
    }

    /** The store's key seed is kept for the install, and a new install (data cleared) gets another. */
    @Test
    public void keySeedIsKeptPerInstall() {
        byte[] seed = Codec.getKeySeed();
        assertArrayEquals(seed, Codec.getKeySeed());
        // commit() writes synchronously, so the next getKeySeed call sees the cleared file and
        // must produce a different seed.
        app.getSharedPreferences("onetrack_key", Context.MODE_PRIVATE).edit().clear().commit();
        assertFalse(Arrays.equals(seed, Codec.getKeySeed()));
    }

    @Test
    public void runnersUseTheirOwnThreads() throws Exception {
        List<Looper> loopers = new ArrayList<>();
        await(BackgroundHandler::post, loopers);
        await(BackgroundThread::post, loopers);
        await(BackgroundExecutor::post, loopers);
        // Only neighbours are compared: loopers 0 and 2 may match, and only loopers.get(0) is
        // checked against the main looper.
        assertNotEquals(loopers.get(0), loopers.get(1));
        assertNotEquals(loopers.get(1), loopers.get(2));
        assertNotEquals(Looper.getMainLooper(), loopers.get(0));
    }
}
