package app.ads.core;

import java.security.MessageDigest;

/**
 * Hashes of the ad SDK: device identifiers, cache keys and request signatures.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** Lowercase hex MD5 of the text, or "" for null. */
    public static String hashKey(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The hashed form of a device identifier (IMEI, MAC, Android ID). */
    public static String normalize(String text) {
        return hashKey(text);
    }

    /** The signature of the joined request parameters. */
    public static String sign(String text) {
        return hashKey(text);
    }
}
