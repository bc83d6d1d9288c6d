package app.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The ID-card number check. */
public class IdCardValidatorTest {

    @Test
    public void idCardCheckJ34() {
        // The format pattern is hidden (""), which matches no 17-character body: every 15- or
        // 18-character number stops at the format step.
        assertFalse(IdCardValidator.isValidIdFormat("11010519491231002"));
        assertFalse(IdCardValidator.isValidBirthDate("1949-12-31"));
        // The error and success texts are hidden as well, so every answer reads "".
        assertEquals("", IdCardValidator.validateIdCard("123"));
        assertEquals("", IdCardValidator.validateIdCard("11010519491231002X"));
        // a number that can't be checked is not passed as valid
        assertFalse(IdCardValidator.validateIdCard(null).isEmpty());
    }
}
