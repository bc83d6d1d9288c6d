package com.xiaomi.onetrack.config2;

import android.util.Base64;

/**
 * Base64 text for keys and encrypted blobs, and the seed of the local storage key.
 */
public class Codec {
    private static final byte[] KEY_SEED = {0x1d, 0x72, 0x3a, 0x58, 0x06, 0x6e, 0x25, 0x41};

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** Eight bytes; their hex text is the AES-128 key of the local event store and log. */
    public static byte[] getKeySeed() {
        return KEY_SEED.clone();
    }
}
