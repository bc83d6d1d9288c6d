/*
 * Encrypts small byte arrays with an RSA public key in X.509 form. The key is either a built-in
 * string that Codec decodes or key bytes passed in by the caller. ConfigManager uses
 * encryptWithDefaultKey to wrap its per-request AES key. Both encrypt methods log any exception
 * and return null instead of propagating it, so callers must check the result.
 */
package com.xiaomi.onetrack.config2;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    private static final String HEADER = null;
    private static final String PREFIX = null;
    private static final String SEPARATOR = null;
    private static final String SUFFIX = null;
    public static final String DEFAULT_KEY = null;

    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        byte[] encrypted = null;
        try {
            RSAPublicKey publicKey = loadPublicKey(Base64DecryptUtils.decrypt(new byte[]{}, 46));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 3));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);
            encrypted = cipher.doFinal(data);
        } catch (Exception e) {
            Logger.e(Logger.getTag(Base64DecryptUtils.decrypt(new byte[]{}, 108)), Base64DecryptUtils.decrypt(new byte[]{}, 95), e);
        }
        return encrypted;
    }

    /**
     * Same steps as encryptWithDefaultKey, but with caller-supplied key bytes and a
     * single-argument Cipher.getInstance, so the platform picks the provider.
     */
    public static byte[] encryptWithKey(byte[] keyBytes, byte[] data) {
        byte[] encrypted = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(keyBytes);
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 236));
            cipher.init(1, publicKey);
            encrypted = cipher.doFinal(data);
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 115), e);
        }
        return encrypted;
    }

    private static RSAPublicKey loadPublicKey(String base64) throws Exception {
        // On API level 28 and above the key factory is requested without naming a provider; older
        // versions name one explicitly.
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28 ? KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 244)) : KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 172))).generatePublic(new X509EncodedKeySpec(Codec.decode(base64)));
    }

    /**
     * Unlike loadPublicKey, takes raw key bytes and never chooses a provider by API level.
     */
    private static RSAPublicKey parsePublicKey(byte[] publicKey) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 223)).generatePublic(new X509EncodedKeySpec(publicKey));
    }
}
