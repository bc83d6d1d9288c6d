/*
 * Starts the game screen under Robolectric and checks that its auth, inner-URL, user-agreement and
 * privacy calls each start the expected activity with the expected URL extra. The game posts these
 * starts, so next() runs the main looper before it reads the started-activity queue. The agreement
 * URLs live in a shared singleton, so reset() blanks both slots and tears the screen down after
 * each test.
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braratra.WebViewActivity2;
import com.melvodor.RealNameRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sdk.core.common.base.agreement.AgreementManager;
import sdk.core.common.base.config.TaskExecutor;

/** The game's real-name, agreement and web calls open their screens. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityPagesTest {
    /**
     * Built in a field initializer, so each test method gets its own screen that is already
     * created, started and resumed.
     */
    private final ActivityController<UnityGameActivity> controller =
            Robolectric.buildActivity(UnityGameActivity.class).setup();
    private final UnityGameActivity game = controller.get();

    @After
    public void reset() {
        AgreementManager.getInstance().urls[0] = "";
        AgreementManager.getInstance().urls[1] = "";
        controller.pause().stop().destroy();
    }

    @Test
    public void realNameAgreementAndWebCallsOpenTheirScreens() {
        // Empties the queue of started activities, so each later next() returns only what the call
        // just before it opened.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // drop what the start itself opened
        }
        game.openAuth();
        assertEquals(RealNameRegisterActivity.class.getName(), next().getComponent().getClassName());

        game.openInnerUrl("http://127.0.0.1:1/a");
        Intent web = next();
        assertEquals(WebViewActivity2.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/a", web.getStringExtra(TaskExecutor.EXTRA_URL));

        // The assertions below show that slot 0 is read as the user agreement and slot 1 as the
        // privacy policy.
        AgreementManager.getInstance().urls[0] = "http://127.0.0.1:1/user";
        AgreementManager.getInstance().urls[1] = "http://127.0.0.1:1/privacy";
        game.openUserAgreement();
        assertEquals("http://127.0.0.1:1/user", next().getStringExtra(TaskExecutor.EXTRA_URL));
        game.openPrivacyPolicy();
        assertEquals("http://127.0.0.1:1/privacy", next().getStringExtra(TaskExecutor.EXTRA_URL));
    }

    /** The next screen the game opened, after its posted calls have run. */
    private Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(game).getNextStartedActivity();
    }
}
