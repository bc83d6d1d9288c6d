/*
 * Checks the splash-ad screen. An ad registered under an id is placed into the top and bottom
 * containers and a countdown runs. Afterwards the close button releases the ad, sends one tracking
 * event and finishes the screen. The id reaches the screen as an int extra whose name comes from
 * HexDecryptUtils, and without it the screen finishes at once.
 */
package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.banner.view.widget.splash.BaseActivity;
import app.ad.splash.AdController;
import app.ads.widget.video.AdEventMessage;
import sdk.core.ad.manager.AdRegistry;
import sdk.core.ad.manager.AdTracking;

/** The splash-ad screen with its 15 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheAdCountsDownThenCloses() {
        AdController controller = new AdController();
        AdEventMessage item = new AdEventMessage(controller);
        item.title = "Title";
        // Registered under id 7 in the shared AdRegistry, which is the id the intent extra below
        // passes.
        AdRegistry.getInstance().putAdSource(7, item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 28), 7);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        assertSame(splash.adView, splash.topContainer.getChildAt(0));
        assertSame(splash.adView.getBottomView(), splash.bottomContainer.getChildAt(0));
        assertEquals("Title", ((TextView) splash.adView.getBottomView().findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals(View.VISIBLE, splash.countdownView.getVisibility());
        assertEquals(View.GONE, splash.closeButton.getVisibility());
        // After 5 of the 15 seconds, the countdown shows 10 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(10, splash.countdownView.getSecondsLeft());

        // Ten more seconds bring the countdown to zero: it hides and the close button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, splash.closeButton.getVisibility());
        assertEquals(View.GONE, splash.countdownView.getVisibility());

        // Read before closing, so the single event sent on close shows up as a difference of one.
        int sent = AdTracking.getTracker().getSentCount();
        BaseActivity ad = splash.adView;
        // Back is ignored while the ad is shown, and only the close button finishes the screen.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.closeButton.performClick();
        assertNull(ad.getParent());
        assertEquals("released", controller.state);
        assertEquals(sent + 1, AdTracking.getTracker().getSentCount());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesWithoutAnAdId() {
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }
}
