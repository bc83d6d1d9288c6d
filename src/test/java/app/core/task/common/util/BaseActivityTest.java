/*
 * Checks that decode reverses encode for text with a colon, a slash and a non-ASCII letter, and
 * that undecodable text such as "%%%" yields "".
 */
package app.core.task.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** String encode/decode. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void encodedTextDecodesBackAndBadTextDecodesEmpty() {
        String encoded = BaseActivity.encode("host:8080/é");
        assertEquals("host:8080/é", BaseActivity.decode(encoded));
        assertEquals("", BaseActivity.decode("%%%"));
    }
}
