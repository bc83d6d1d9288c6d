/*
 * Hash and hex-encoding helpers. Several digest algorithms, each looked up by name, are wrapped by
 * methods that take bytes or a string and return either raw digest bytes or hex text. The string
 * inputs are first converted with a named charset in stringToBytesWithCharset, except in
 * hashOrEmpty, which uses the default charset and formats the result through BigInteger. Each call
 * gets a new MessageDigest, so no digest state is shared between calls. CryptoUtil.encryptHex also
 * uses toHex.
 */
package com.xiaomi.onetrack.config2;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    private static final String defaultName = HexDecryptUtils.decrypt(new byte[]{}, 37);

    private static final char[] HEX_LOWER = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_UPPER = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Turns the checked NoSuchAlgorithmException into an unchecked RuntimeException that carries
     * only the message, so the wrappers below need no throws clause.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * stringToBytesWithCharset returns null for a null string or an unsupported charset, and that
     * null is passed on to the digest unchanged.
     */
    public static byte[] digestStringBytes(String string) {
        return digestPrimary(stringToBytesWithCharset(string, HexDecryptUtils.decrypt(new byte[]{}, 160)));
    }

    public static String digestStringHex(String string) {
        return toHex(digestStringBytes(string), true);
    }

    /**
     * Chains digestStringPrimary, which hashes with getDigestSecondary, into lowercase hex.
     */
    public static String digestAltStringHex(String string) {
        return toHex(digestStringPrimary(string), true);
    }

    public static String digestStringTertiaryHex(String string) {
        return toHex(digestStringAlt(string), true);
    }

    public static byte[] digestStringAlt(String string) {
        return digestTertiary(stringToBytesWithCharset(string, HexDecryptUtils.decrypt(new byte[]{}, 109)));
    }

    public static byte[] digestStringPrimary(String string) {
        return getDigestSecondary().digest(stringToBytesWithCharset(string, Base64DecryptUtils.decrypt(new byte[]{}, 2)));
    }

    /**
     * A null or empty input returns "" without hashing. Otherwise the bytes come from
     * default-charset getBytes(), unlike the named charsets used by the digestString methods.
     */
    public static String hashOrEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : digestBytesFormatted(string.getBytes());
    }

    public static String digestBytesHex(byte[] bytes) {
        return toHex(digestPrimary(bytes), true);
    }

    private static MessageDigest getDigestSecondary() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 42));
    }

    public static String digestBytesHexAlt(byte[] bytes) {
        return toHex(digestTertiary(bytes), true);
    }

    /**
     * A null array or any failure leaves result as "". BigInteger(1, ...) reads the digest as a
     * non-negative magnitude, so the formatted number never carries a minus sign, and toLowerCase
     * normalises any letter digits the format produces.
     */
    public static String digestBytesFormatted(byte[] bytes) {
        String result = "";
        if (bytes != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 243));
                digest.update(bytes);
                BigInteger bigInteger = new BigInteger(1, digest.digest());
                result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 162), bigInteger);
            } catch (Exception e) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 201),
                        HexDecryptUtils.decrypt(new byte[]{}, 180) + e);
            }
        }
        return result.toLowerCase();
    }

    private static MessageDigest getDigestPrimary() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 208));
    }

    private static MessageDigest getDigestTertiary() {
        return getDigest(Base64DecryptUtils.decrypt(new byte[]{}, 133));
    }

    public static byte[] digestTertiary(byte[] bytes) {
        return getDigestTertiary().digest(bytes);
    }

    public static byte[] digestPrimary(byte[] bytes) {
        return getDigestPrimary().digest(bytes);
    }

    /**
     * Example: the bytes {0x3C, -1} give "3cff" in lowercase and "3CFF" otherwise.
     */
    public static String toHex(byte[] bytes, boolean isLowerCase) {
        return new String(encodeHex(bytes, isLowerCase ? HEX_LOWER : HEX_UPPER));
    }

    private static char[] encodeHex(byte[] messageDigest, char[] HEX_UN) {
        int digestSum = messageDigest.length;
        // Shifting left by one doubles the length, giving two characters per byte.
        char[] hex = new char[digestSum << 1];
        int index = 0;
        for (int i = 0; i < digestSum; ++i) {
            // Masking with 240 keeps only the high nibble of the sign-extended byte before the
            // shift, so -1 (0xFF) maps to index 15, not to a negative index.
            hex[index++] = HEX_UN[(messageDigest[i] & 240) >>> 4];
            hex[index++] = HEX_UN[messageDigest[i] & 15];
        }
        return hex;
    }

    /**
     * Returns null for a null string or for a charset name that getBytes rejects, rather than
     * throwing.
     */
    private static byte[] stringToBytesWithCharset(String string, String name) {
        if (string == null) {
            return null;
        } else {
            try {
                return string.getBytes(name);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
    }
}
