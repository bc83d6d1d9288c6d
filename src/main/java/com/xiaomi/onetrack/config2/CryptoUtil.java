/*
 * Wraps javax.crypto symmetric encryption: byte-level encryptAes and decryptAes, plus string
 * helpers that turn text and a string key into bytes, run a cipher, and wrap the output as
 * URL-safe Base64 or lowercase hex. Encryption goes through encryptAes, and decryptBase64 and
 * decryptHex go through decryptWithKeyString. Both paths derive key bytes with the default-charset
 * String.getBytes. A shared static KeyGenerator, set up once in the static initialiser, backs
 * generateKey. Cipher failures are logged and come back as null rather than as exceptions.
 */
package com.xiaomi.onetrack.config2;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * Created and sized for 128-bit keys once in the static block; if that setup throws, the error
     * is logged and the field stays null.
     */
    private static KeyGenerator keyGenerator;
    private static final String base64Text;
    private static final String hexText;
    private static final String extraHexText;

    static {
        try {
            keyGenerator = KeyGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 28));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger.error(Logger.formatTag(HexDecryptUtils.decrypt(new byte[]{}, 218)),
                    HexDecryptUtils.decrypt(new byte[]{}, 42), e);
        }
        base64Text = Base64DecryptUtils.decrypt(new byte[]{}, 136);
        hexText = HexDecryptUtils.decrypt(new byte[]{}, 71);
        extraHexText = HexDecryptUtils.decrypt(new byte[]{}, 251);
    }

    /**
     * Returns the raw encoded bytes of a fresh key from the shared generator, and throws
     * NullPointerException if the static setup failed.
     */
    public static byte[] generateKey() {
        SecretKey sk = keyGenerator.generateKey();
        return sk.getEncoded();
    }

    /**
     * On success it returns the cipher output directly; on any exception it logs the exception,
     * then logs a second message with the data and key lengths, and returns null.
     */
    public static byte[] decryptAes(byte[] encryptedData, byte[] key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 37));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 110));
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 175), e);
        }
        Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 227)
                + encryptedData.length + Base64DecryptUtils.decrypt(new byte[]{}, 247) + key.length);
        return null;
    }

    /**
     * Reads two characters per byte, high nibble first: "1aff" gives 16*1+10 = 26 and 16*15+15 =
     * 255, stored as the byte -1. An odd trailing character is dropped because the loop runs
     * length/2 times, and a null or empty string yields null. A non-hex character throws
     * NumberFormatException, which decryptHex does not catch.
     */
    private static byte[] hexToBytes(String hexEncoded) {
        if (hexEncoded != null && hexEncoded.length() >= 1) {
            byte[] hexBytes = new byte[hexEncoded.length() / 2];
            for (int i = 0; i < hexEncoded.length() / 2; i++) {
                hexBytes[i] = (byte) (16 * Integer.parseInt(hexEncoded.substring(i * 2, i * 2 + 1), 16) + Integer.parseInt(hexEncoded.substring(i * 2 + 1, i * 2 + 2), 16));
            }
            return hexBytes;
        }
        return null;
    }

    /**
     * base64 解密
     *
     * @param base64EncryptedText base64编码
     * @param key                 key
     * @return 解密后的 text
     */
    public static String decryptBase64(String base64EncryptedText, String key) {
        // NO_WRAP + URL_SAFE adds two distinct flag bits, the same flags encryptBase64 uses for
        // its output.
        byte[] encryptedBytes = Base64.decode(base64EncryptedText, Base64.NO_WRAP + Base64.URL_SAFE);
        byte[] decryptedBytes = decryptWithKeyString(encryptedBytes, key);
        // new String uses the platform default charset, mirroring getBytes() in
        // encryptTextToBytes.
        return decryptedBytes != null ? new String(decryptedBytes) : null;
    }

    private static byte[] encryptTextToBytes(String text, String key) {
        // Text and key both use default-charset getBytes(); a null text or key throws
        // NullPointerException here, outside the try in encryptAes.
        return encryptAes(text.getBytes(), key.getBytes());
    }

    /**
     * Any failure, including a key length the cipher rejects, is logged and returns null, so
     * callers test for null instead of catching.
     */
    public static byte[] encryptAes(byte[] rawData, byte[] rawKey) {
        try {
            SecretKeySpec sks = new SecretKeySpec(rawKey, HexDecryptUtils.decrypt(new byte[]{}, 138));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 40));
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            Logger.error(Logger.formatTag(Base64DecryptUtils.decrypt(new byte[]{}, 186)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 114), e);
            return null;
        }
    }

    private static byte[] decryptWithKeyString(byte[] encryptedData, String key) {
        try {
            // A null key string gives a null array, which SecretKeySpec rejects with
            // IllegalArgumentException; the catch below turns that into a null result.
            byte[] rawKey = stringToBytes(key);
            SecretKeySpec sks = new SecretKeySpec(rawKey, Base64DecryptUtils.decrypt(new byte[]{}, 112));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 11));
            cipher.init(Cipher.DECRYPT_MODE, sks);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            Logger.error(Logger.formatTag(HexDecryptUtils.decrypt(new byte[]{}, 128)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 213), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String s) {
        return s != null ? s.getBytes() : null;
    }

    /**
     * hex 解密
     *
     * @param hexEncrptedText hex 编码后的 text
     * @param key             key
     * @return 解密后的 text
     */
    public static String decryptHex(String hexEncrptedText, String key) {
        // parseInt with radix 16 accepts both letter cases, so this reads the lowercase output of
        // encryptHex as well as uppercase hex.
        byte[] encryptedBytes = hexToBytes(hexEncrptedText);
        byte[] decryptedBytes = decryptWithKeyString(encryptedBytes, key);
        return decryptedBytes != null ? new String(decryptedBytes) : null;
    }

    /**
     * base64 加密
     *
     * @param text 待加密的 text
     * @param key  key
     * @return base64 编码后的密文
     */
    public static String encryptBase64(String text, String key) {
        byte[] encryptedBytes = encryptTextToBytes(text, key);
        return encryptedBytes != null ? Base64.encodeToString(encryptedBytes, Base64.NO_WRAP + Base64.URL_SAFE) : null;
    }

    /**
     * hex 加密
     *
     * @param text 待加密的 text
     * @param key  key
     * @return hex 编码后的 text
     */
    public static String encryptHex(String text, String key) {
        byte[] encryptedBytes = encryptTextToBytes(text, key);
        // Lowercase hex, two characters per cipher byte.
        return encryptedBytes != null ? DigestUtil.toHex(encryptedBytes, true) : null;
    }

    /**
     * Appends KeyStoreHelper.EMPTY_TEXT, reorders the characters with nested compare-and-swap
     * loops, and hashes the reordered string through DigestUtil.hashOrEmpty. Any exception is
     * logged and the empty string is returned.
     */
    public static String sortedDigest(String sign) {
        String digestString = "";
        try {
            sign += KeyStoreHelper.EMPTY_TEXT;
            char temp;
            char[] tempChar = sign.toCharArray();
            // Example: "cab" becomes "acb" when i=1 swaps with j=0, then "abc" when i=2 swaps with
            // j=1.
            for (int i = 0; i < tempChar.length; i++) {
                for (int j = 0; j < tempChar.length - 1; j++) {
                    if (tempChar[i] < tempChar[j]) {
                        temp = tempChar[j];
                        tempChar[j] = tempChar[i];
                        tempChar[i] = temp;
                    }
                }
            }
            // hashOrEmpty returns "" for an empty string, so an empty input yields "" without
            // hashing.
            digestString = DigestUtil.hashOrEmpty(new String(tempChar));
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 178), "" +
                    HexDecryptUtils.decrypt(new byte[]{}, 200));
        }
        return digestString;
    }
}
