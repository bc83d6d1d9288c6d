package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

/**
 * Turns the app's hidden string data into text. It decodes nothing: the bytes it is handed come
 * back as UTF-8 text, and the key is not used.
 */
public final class HexDecryptUtils {

    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
