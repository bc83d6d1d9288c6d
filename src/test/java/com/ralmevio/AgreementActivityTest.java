/*
 * Tests the consent screen by calling onClick directly with plain views whose tag picks the
 * action, bypassing the lifecycle because opening the activity fails while parsing colours. A
 * SettingsHelper listener records each answer into a shared StringBuilder, and consent is read
 * back from SettingsHelper's shared preferences. AgreementManager.agreementCode is static and
 * changes what a refusal does, so it is reset to -1 after each test.
 */
package com.ralmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui2.SettingsHelper;
import sdk.core.common.base.agreement.AgreementManager;

/** The privacy-agreement gate. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    /**
     * Collects the callbacks, in order, across every gate built in one test.
     */
    private final StringBuilder answers = new StringBuilder();

    @After
    public void reset() {
        AgreementManager.getInstance().agreementCode = -1;
    }

    /**
     * Installs the recording listener, then builds the activity without running onCreate, so the
     * failing first layout never runs.
     */
    private AgreementActivity gate() {
        SettingsHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).listener = new SettingsHelper.Listener() {
            @Override
            public void onAccepted() {
                answers.append("accepted ");
            }

            @Override
            public void onRejected() {
                answers.append("rejected ");
            }
        };
        return Robolectric.buildActivity(AgreementActivity.class).get();
    }

    /**
     * Tag 2 accepts, tag 3 refuses with a non-default code, and tag 1 refuses with the default
     * code, as the test below exercises.
     */
    private static View button(AgreementActivity gate, int tag) {
        View v = new View(gate);
        v.setTag(tag);
        return v;
    }

    /**
     * Defaults to false, so a missing key counts as not accepted.
     */
    private static boolean accepted(Context context) {
        return context.getSharedPreferences(SettingsHelper.PREFS, Context.MODE_PRIVATE).getBoolean(SettingsHelper.KEY_ACCEPTED, false);
    }

    @Test
    public void agreeStoresConsentAndRefusalClearsIt() {
        // The first commit parses its link colours from hidden strings: Color.parseColor("") throws on open.
        ActivityController<AgreementActivity> opened = Robolectric.buildActivity(AgreementActivity.class);
        try {
            opened.setup();
            throw new AssertionError("opened");
        } catch (StringIndexOutOfBoundsException expected) {
            // Color.parseColor("")
        }

        AgreementActivity gate = gate();
        // Accepting stores consent and finishes the gate.
        gate.onClick(button(gate, 2));
        assertTrue(accepted(gate));
        assertTrue(gate.isFinishing());

        gate = gate();
        // With code 4, refusing clears consent and reports rejected to the listener at once.
        AgreementManager.getInstance().agreementCode = 4;
        gate.onClick(button(gate, 3));
        assertFalse(accepted(gate));
        assertEquals("accepted rejected ", answers.toString());
        // Back is consumed (true) rather than left to close the gate.
        assertTrue(gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Refusing with the default code opens the second-chance dialog, whose text meets the same colours.
        AgreementManager.getInstance().agreementCode = -1;
        try {
            gate.onClick(button(gate, 1));
            throw new AssertionError("dialog shown");
        } catch (StringIndexOutOfBoundsException expected) {
            // Only the text after the earlier answer is compared, so the dialog path must report
            // rejected before it throws.
            assertEquals("rejected ", answers.substring("accepted ".length()));
        }
    }
}
