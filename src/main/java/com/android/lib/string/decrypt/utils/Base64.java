package com.android.lib.string.decrypt.utils;

/**
 * Base64 decoding for {@link com.android.lib.string.decrypt.Base64DecryptUtils}, done by the platform.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(byte[] src, int flags) {
        return android.util.Base64.decode(src, flags);
    }
}
