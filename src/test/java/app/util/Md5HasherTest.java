package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** MD5 / hex, as the hidden algorithm name and digit table leave it. */
public class Md5HasherTest {

    @Test
    public void digestsRunOnTheHiddenStrings() {
        // hash: the algorithm name decodes to no known digest, so the failure answer "" comes back.
        assertEquals("", Md5Hasher.hash("abc"));
        // encode: the algorithm name is "", so the input comes back unchanged.
        assertEquals("abc", Md5Hasher.encode("abc"));
        // bytesToHex: every entry of the digit table is "".
        assertEquals("", Md5Hasher.bytesToHex(new byte[]{1, -2}));
    }
}
