/*
 * Robolectric tests cover the consent flow and the agreement pages, social share and password
 * reset reached from the game screen. Each test builds UnityGameActivity through start(). Whether
 * that start asks for consent depends on the accepted flag kept by SettingsHelper, which tests set
 * with markAccepted or clear. Consent buttons are pressed by calling onClick with a tagged plain
 * View, and pages opened are read back from Robolectric's queue of started intents. reset()
 * restores the agreement code, the agent list and the server answer after each test.
 */
package com.daldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.account.PasswordResetActivity;
import com.game.server.GameServer;
import com.melvodor.RealNameRegisterActivity;
import com.ralmevio.AgreementActivity;
import com.unity3d.player.UnityPlayer;
import com.x.social.AgentManager;
import com.x.social.AgentManagerTest;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.stats.hook.ServiceCallback;
import app.stats.hook.StatsSnapshot;
import app.ui2.SettingsHelper;
import sdk.core.common.base.agreement.AgreementManager;
import sdk.core.common.base.config.TaskExecutor;

/** Consent, agreement pages, social results and password reset, joined at the game's start. */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityAgreementTest {
    /**
     * Both pages come from the app's assets; the user page is also opened from the assets to prove
     * it is packaged.
     */
    private static final String USER_PAGE = "file:///android_asset/user_agreement.html";
    private static final String PRIVACY_PAGE = "file:///android_asset/privacy_policy.html";

    @After
    public void reset() {
        AgreementManager.getInstance().agreementCode = -1;
        AgentManager.getAgents(AgentManager.getInstance()).clear();
        GameServer.answerWith(GameServer.FAILED);
    }

    private static UnityGameActivity start() {
        return Robolectric.buildActivity(UnityGameActivity.class).setup().get();
    }

    /** Whether the screen opened the consent screen; drops what it opened. */
    private static boolean askedConsent(Activity screen) {
        // Idling lets posted activity starts reach the queue; the loop drains the whole queue so a
        // later read starts empty.
        ShadowLooper.idleMainLooper();
        boolean asked = false;
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // The |= keeps the result true once any started intent targets AgreementActivity,
            // while the loop goes on draining.
            asked |= AgreementActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return asked;
    }

    /** The consent screen's button of this tag pressed (its text meets the hidden colours, so it is not created). */
    private static void press(int tag) {
        // The activity is built but not set up, so onCreate does not run; onClick reads only the
        // tag on the plain View.
        AgreementActivity consent = Robolectric.buildActivity(AgreementActivity.class).get();
        View button = new View(consent);
        button.setTag(tag);
        consent.onClick(button);
    }

    private static String url(Activity from) {
        ShadowLooper.idleMainLooper();
        // Takes the next intent started from the screen and returns its URL extra; with none
        // started this throws a NullPointerException.
        return shadowOf(from).getNextStartedActivity().getStringExtra(TaskExecutor.EXTRA_URL);
    }

    @Test
    public void firstStartAsksConsentAcceptingGoesOnRefusingLeaves() {
        UnityGameActivity game = start();
        assertTrue(askedConsent(game));
        // Tag 2 accepts: the game must stay open, and a second start must not ask again because
        // the acceptance is stored.
        press(2);
        assertFalse(game.isFinishing());
        assertFalse(askedConsent(start()));

        // Clearing the stored acceptance makes the next start ask for consent again.
        SettingsHelper.getInstance(game).clearAccepted();
        game = start();
        assertTrue(askedConsent(game));
        AgreementManager.getInstance().agreementCode = 4; // refusal without the second-chance dialog
        // Tag 3 refuses; with agreement code 4 the game screen must finish.
        press(3);
        assertTrue(game.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheConfiguredPages() throws Exception {
        // Marking consent as accepted first keeps the consent screen's intent out of the queue, so
        // url() reads the page's intent.
        SettingsHelper.getInstance(RuntimeEnvironment.getApplication()).markAccepted();
        UnityGameActivity game = start();
        game.openUserAgreement();
        assertEquals(USER_PAGE, url(game));
        // Opening the asset throws if user_agreement.html is not packaged; closing it at once
        // frees the stream.
        game.getAssets().open("user_agreement.html").close();

        // the consent screen's privacy link, as it calls it (the link text meets the hidden colours)
        AgreementActivity consent = Robolectric.buildActivity(AgreementActivity.class).get();
        // Calls the manager as the consent screen does, with that screen's companyIndex.
        AgreementManager.getInstance().openSecondAgreement(consent, consent.companyIndex);
        assertEquals(PRIVACY_PAGE, url(consent));

        game.openAuth();
        RealNameRegisterActivity realName = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        Spanned text = (Spanned) realName.agreementTextView.getText();
        // Span 1 of the agreement text must open the privacy page; its intent is read from the
        // application's queue, not from an activity's.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(realName.agreementTextView);
        assertEquals(PRIVACY_PAGE, shadowOf(game.getApplication()).getNextStartedActivity().getStringExtra(TaskExecutor.EXTRA_URL));
    }

    @Test
    public void shareResultReachesUnity() {
        SettingsHelper.getInstance(RuntimeEnvironment.getApplication()).markAccepted();
        UnityGameActivity game = start();
        AgentManager.getAgents(AgentManager.getInstance()).add(new AgentManagerTest.TestAgent() {
            @Override
            public void share(HashMap<String, String> params, ServiceCallback callback) {
                // Answers at once with code 0 and a one-entry map, which Unity must receive as its
                // JSON.
                callback.onResult(new StatsSnapshot(0, Collections.singletonMap("shared", "yes")));
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("", "2"); // the agent type, under its hidden key
        // Clearing just before the share makes index 0 the share's answer.
        UnityPlayer.sentMessages.clear();
        game.share(params);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"shared\":\"yes\"}", UnityPlayer.sentMessages.get(0)[2]);
    }

    @Test
    public void passwordResetSetsTheGameAccount() {
        SettingsHelper.getInstance(RuntimeEnvironment.getApplication()).markAccepted();
        UnityGameActivity game = start();
        game.openAuth();
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        reset.phoneInput.setText("player1");
        reset.passwordInput.setText("secret");
        reset.confirmPasswordInput.setText("secret");
        reset.verifyCodeInput.setText("110101199003074477");
        // The server answers "0" to the reset request; reset() sets FAILED back after the test.
        GameServer.answerWith("0");
        reset.submitButton.performClick();
        // Idling and then advancing the looper by one second lets the reset's reply and any
        // delayed finish run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reset.isFinishing());

        // Clearing the requests makes index 0 the getAccountLevel request, which must carry
        // player1, the account entered on the reset screen.
        GameServer.requests.clear();
        game.getAccountLevel();
        assertEquals("getAccountLevel[player1]", GameServer.requests.get(0));
    }
}
