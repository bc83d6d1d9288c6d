/*
 * Tests a payment limiter that takes an age and an amount in fen and answers whether the payment
 * is stopped. setUp runs the lifecycle listener's application and activity creation callbacks
 * before building the limiter, so a live activity exists for the notice dialog. It then
 * initialises the limiter under a test key. Each test turns the shared flag on, and tearDown turns
 * it off so the next test starts with the flag off.
 */
package app.device.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dz.app.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.device.core.base.flags.FlagHolder;

/** The minor-payment limiter. */
@RunWith(RobolectricTestRunner.class)
public class UsageLimiterTest {
    private UsageLimiter limiter;

    @Before
    public void setUp() {
        new LifecycleListenerImpl().onApplicationCreate(RuntimeEnvironment.getApplication());
        new LifecycleListenerImpl().onActivityCreate(Robolectric.buildActivity(Activity.class).setup().get());
        limiter = new UsageLimiter();
        limiter.init("usage_limit_test");
    }

    @After
    public void tearDown() {
        FlagHolder.get().setEnabled(false);
    }

    /**
     * Sets the age field that tryConsume reads and returns its answer; in these tests true goes
     * with the over-limit cases and with the notice dialog.
     */
    private boolean pay(int age, int fen) {
        limiter.context = age;
        return limiter.tryConsume(fen);
    }

    @Test
    public void minorPaymentLimitJ25() {
        FlagHolder.get().setEnabled(true);
        // For age 10 the single-payment boundary lies between 5000 and 5001 fen.
        assertFalse(pay(10, 5000));
        assertTrue(pay(10, 5001));
        // Runs work posted to the main looper so the notice dialog is shown before getLatestDialog
        // looks for it.
        ShadowLooper.idleMainLooper();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((TextView) notice.findViewById(R.id.tv_OK)).performClick();
        assertFalse(notice.isShowing());

        // A tracker whose first argument is 1 leaves the count at 0, while one with 0 adds its
        // 15000 to the count.
        limiter.handleAd(new AdTracker(1, 15000));
        assertEquals(0, limiter.getCount());
        limiter.handleAd(new AdTracker(0, 15000));
        assertEquals(15000, limiter.getCount());
        // With 15000 recorded, the age-10 boundary is still between 5000 and 5001.
        assertFalse(pay(10, 5000));
        assertTrue(pay(10, 5001));
    }

    @Test
    public void capsByAgeAndTheSwitch() {
        FlagHolder.get().setEnabled(true);
        // Ages -2 and 7 stop even 1 fen, 16 allows 10000, 17 stops 10001 and 18 allows 1000000.
        assertTrue(pay(-2, 1));
        assertTrue(pay(7, 1));
        assertFalse(pay(16, 10000));
        assertTrue(pay(17, 10001));
        assertFalse(pay(18, 1000000));
        limiter.handleAd(new AdTracker(0, 35000));
        // Age 16 allowed 10000 earlier, but with 35000 recorded a payment of 5001 is now stopped,
        // so the recorded count weighs against later payments.
        assertTrue(pay(16, 5001));
        // No config value and the switch off: the limiter stands aside, as written.
        FlagHolder.get().setEnabled(false);
        assertFalse(pay(7, 1));
    }
}
