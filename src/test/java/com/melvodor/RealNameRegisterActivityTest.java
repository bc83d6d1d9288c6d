/*
 * Fills the real-name form, follows its agreement link and checks two things: registration reaches
 * the server only after the agreement box is ticked, and the screen finishes only when the server
 * answers "0". The fake GameServer records each request as a string and answers with whatever
 * answerWith last set. reset() puts the server back to FAILED and blanks the shared agreement URL.
 * Registrations are observed through a lambda placed in the static ToastActivity.dataHandler.
 */
package com.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.braratra.WebViewActivity2;
import com.game.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.idcard.ToastActivity;
import sdk.core.common.base.agreement.AgreementManager;

/** Real-name registration with name, ID card and the agreement box. */
@RunWith(RobolectricTestRunner.class)
public class RealNameRegisterActivityTest {

    @After
    public void reset() {
        GameServer.answerWith(GameServer.FAILED);
        AgreementManager.getInstance().urls[0] = "";
    }

    @Test
    public void registersAfterTheAgreementOnlyWhenTheServerAgrees() {
        RealNameRegisterActivity screen = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        List<String> registered = new ArrayList<>();
        // Records the user name handed to the success callback.
        ToastActivity.dataHandler = registered::add;
        screen.phoneInput.setText("player1");
        screen.passwordInput.setText("secret");
        screen.confirmPasswordInput.setText("secret");
        // The name goes into idNumberInput and the ID number into smsCodeInput. The request
        // asserted below lists phone, password and then these two in that order, and leaves out
        // the confirmation.
        screen.idNumberInput.setText("张三");
        screen.smsCodeInput.setText("110101199003074477");

        Spanned text = (Spanned) screen.agreementTextView.getText();
        // The agreement text holds two clickable spans: first the user agreement, then the privacy
        // policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // init runs before the URL is set, and the link then opens WebViewActivity2 through the
        // application.
        AgreementManager.getInstance().init(screen);
        AgreementManager.getInstance().urls[0] = "http://127.0.0.1:1/agreement";
        links[0].onClick(screen.agreementTextView);
        assertEquals(WebViewActivity2.class.getName(),
                shadowOf(screen.getApplication()).getNextStartedActivity().getComponent().getClassName());

        GameServer.requests.clear();
        // With the box unticked, pressing register only shows a dialog and sends nothing. The
        // neutral button closes the dialog and leaves the box unticked.
        screen.realNameRegisterButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertTrue(GameServer.requests.isEmpty());
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.agreementCheckBox.setChecked(true);
        screen.realNameRegisterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request runs after a delay, and one second of looper time brings the toast that
        // carries the server's failure text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("register[player1, secret, 张三, 110101199003074477]", GameServer.requests.get(0));
        assertEquals(GameServer.FAILED, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        GameServer.answerWith("0");
        screen.realNameRegisterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On success one more second has to pass before the handler receives the user name and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[player1]", registered.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreeingInTheDialogToAnIncompleteFormKeepsTheScreen() {
        RealNameRegisterActivity screen = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        GameServer.requests.clear();
        screen.realNameRegisterButton.performClick();
        // The positive button ticks the box, but the fields are empty, so no request goes out and
        // the screen stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.agreementCheckBox.isChecked());
        assertTrue(GameServer.requests.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
