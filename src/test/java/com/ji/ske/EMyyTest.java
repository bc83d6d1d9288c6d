/*
 * Drives a minimal EMyy subclass through a scripted AdSource loader. It checks that a failed load
 * is retried after two seconds, and that marked error codes or the limited flag stop the retry.
 * The loader counts its calls in loads, and a successful load stores the slot's placement in
 * AppContextHolder. The loader and the limited flag are shared static state, which tearDown
 * clears.
 */
package com.ji.ske;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ad.manager.AdSource;
import app.core.ad.manager.AdTracker;
import app.core.ad.manager.AppContextHolder;
import app.core.ad.model.AdResult;

/** The ad placement agent base with its retry. */
@RunWith(RobolectricTestRunner.class)
public class EMyyTest {
    /**
     * A one-element array, so the loader lambda can change the count.
     */
    private final int[] loads = {0};

    /** An agent of one slot. */
    static class Slot extends EMyy {
        private final String slot;

        Slot(String slot) {
            this.slot = slot;
        }

        public int getLoadState() {
            return 0;
        }

        public int getAdType() {
            return 1;
        }

        public String getSlotId() {
            return slot;
        }

        public void launch(Activity activity, AdTracker info) {
        }

        public boolean isAvailable(Context context) {
            return true;
        }
    }

    /** The first load fails with code 5, later ones fill placement "p2", "p3", ... */
    private void failFirstLoad() {
        AdSource.setLoader((slotId, callback) -> {
            loads[0]++;
            // Load n reports placement "p" + n and code 5, and succeeds only when n > 1. So the
            // first call fails and the second fills "p2".
            callback.onResult(new AdResult(slotId, "p" + loads[0], loads[0] > 1, 5), null);
        });
    }

    @After
    public void tearDown() {
        AdSource.setLoader(null);
        AppContextHolder.getInstance().setLimited(false);
    }

    @Test
    public void failedLoadIsRetriedAfterTwoSeconds() {
        failFirstLoad();
        Slot agent = new Slot("s1");
        List<AdTracker> answers = new ArrayList<>();
        agent.setAdInfo(answers::add);
        agent.startLoading();
        assertTrue(agent.tryLoad(RuntimeEnvironment.getApplication()));
        // The first answer reports state 0 and code 5, and nothing is stored yet for s1.
        assertEquals(0, answers.get(0).getState());
        assertEquals(5, answers.get(0).getCode());
        assertNull(AppContextHolder.getInstance().getPlacement("s1"));
        // Two seconds of looper time run the scheduled retry, which is the second load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, loads[0]);
        assertEquals("p2", AppContextHolder.getInstance().getPlacement("s1"));
    }

    @Test
    public void markedErrorsAndTheLimitStopTheRetry() {
        failFirstLoad();
        Slot agent = new Slot("s2");
        // codes 10/11 remember the slot under the key the check reads (both hidden, both ""): no retry
        agent.handleError("s2", 10);
        AppContextHolder.getInstance().setLimited(true);
        // With the limit set, an ordinary code 5 on another slot schedules no retry either, so
        // after 3 seconds the loader has never been called.
        agent.handleError("s3", 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, loads[0]);
    }
}
