package AppConfig.app.ads.sdk.common.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** MD5 and the generated id. */
public class Md5Test {
    // The digest's algorithm name and the hex format are hidden strings (""): MessageDigest
    // refuses "", so every md5, and with it every generated id, is empty.
    @Test
    public void md5AndIdAreEmptyWithoutTheAlgorithmName() {
        assertEquals("", StringUtils2.md5("abc"));
        assertEquals("", StringUtils2.md5((String) null));
        assertEquals("", StringUtils2.trim("http://127.0.0.1/app.apk"));
        assertEquals("", StoreConfig.generateId());
    }
}
