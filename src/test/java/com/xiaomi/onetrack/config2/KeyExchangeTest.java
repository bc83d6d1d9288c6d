package com.xiaomi.onetrack.config2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.onetrack.context.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Key exchange and crypto. */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeTest {

    /** The cipher and key algorithm names were lost: no key is made, nothing encrypts, the ids stay empty. */
    @Test
    public void keyExchangeYieldsNoKeys() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), "app");
        assertArrayEquals(new String[]{"", ""}, ConfigManager.getInstance().getConfigValues());
        assertNull(ConfigManager.getInstance().requestConfig());
        assertNull(CryptoUtil.encryptAes(new byte[]{1}, new byte[16]));
        assertEquals("1fa0", DigestUtil.toHex(new byte[]{0x1f, (byte) 0xa0}, true));
        assertEquals("", DigestUtil.hashOrEmpty(""));
    }

    /** A text that cannot be encrypted or decrypted (here: no cipher at all) gives null, not a crash. */
    @Test
    public void failedCryptGivesNull() {
        assertNull(CryptoUtil.encryptBase64("text", "0123456789abcdef"));
        assertNull(CryptoUtil.encryptHex("text", "0123456789abcdef"));
        assertNull(CryptoUtil.decryptBase64("AAECAw", "0123456789abcdef"));
        assertNull(CryptoUtil.decryptHex("00010203", "0123456789abcdef"));
        assertNull(CryptoUtil.decryptHex("", "0123456789abcdef"));
    }
}
