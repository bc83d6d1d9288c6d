/*
 * Checks the two string decoders: empty data decodes to empty text for both, with second arguments
 * 33 and 132, and Base64DecryptUtils refuses null data with a NullPointerException.
 */
package com.android.lib.string.decrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hidden strings, as every file of the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class Base64DecryptUtilsTest {

    @Test
    public void hiddenStringsReadAsEmptyText() {
        assertEquals("", Base64DecryptUtils.decrypt(new byte[]{}, 33));
        assertEquals("", HexDecryptUtils.decrypt(new byte[]{}, 132));
    }

    @Test
    public void nullDataIsRefused() {
        assertThrows(NullPointerException.class, () -> Base64DecryptUtils.decrypt(null, 1));
    }
}
