/*
 * Decodes a Base64 byte array, passes the bytes with key k to HexDecryptUtils.decrypt, and checks
 * that both the input and the result are non-null.
 */
package com.android.lib.string.decrypt;

import com.android.lib.string.decrypt.utils.Base64;

import DisplayUtils.core.util.AppContextHolder;

public final class Base64DecryptUtils {
    public static final Base64DecryptUtils INSTANCE = new Base64DecryptUtils();

    private Base64DecryptUtils() {
    }

    public static final String decrypt(byte[] src, int k) {
        AppContextHolder.checkParameterNotNull(src, "src");
        String decrypted = HexDecryptUtils.decrypt(Base64.decode(src, 0), k);
        AppContextHolder.checkValueNotNull(decrypted, "decrypt(b64Decode,k)");
        return decrypted;
    }
}
