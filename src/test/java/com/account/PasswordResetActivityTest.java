/*
 * Drives PasswordResetActivity against the GameServer test double. With mismatched passwords no
 * request is sent. With matching ones, a resetPassword request carries account, password and ID
 * number. A failure answer is toasted and the screen stays open, while the answer "0" passes the
 * account to the ToastActivity callback and finishes the screen.
 */
package com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.idcard.ToastActivity;

/** Password reset by account, new password and ID card. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    /**
     * GameServer's answer is set through a static call, so it is put back to FAILED after each
     * test to keep a changed answer from carrying into later tests.
     */
    @After
    public void reset() {
        GameServer.answerWith(GameServer.FAILED);
    }

    @Test
    public void resetsThePasswordOnlyWhenTheServerAgrees() {
        PasswordResetActivity screen = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        List<String> saved = new ArrayList<>();
        ToastActivity.callback = saved::add;

        screen.phoneInput.setText("player1");
        screen.passwordInput.setText("secret");
        screen.confirmPasswordInput.setText("secreX");
        screen.verifyCodeInput.setText("110101199003074477");
        // The mismatch toast comes from the typed text alone, once the looper has run, before any
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Requests are cleared so that the empty check below counts only what the click sends.
        GameServer.requests.clear();
        screen.submitButton.performClick();
        assertTrue(GameServer.requests.isEmpty());

        screen.confirmPasswordInput.setText("secret");
        screen.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("resetPassword[player1, secret, 110101199003074477]", GameServer.requests.get(0));
        assertEquals(GameServer.FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        GameServer.answerWith("0");
        screen.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[player1]", saved.toString());
        assertTrue(screen.isFinishing());
    }
}
