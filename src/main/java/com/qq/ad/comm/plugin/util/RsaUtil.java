/*
 * Encrypts a string with an RSA public key held as a Base64 X.509 string decoded at run time, and
 * returns the ciphertext as unwrapped Base64. rsaEncrypt splits the input into chunks of at most
 * 245 bytes, encrypts each chunk with its own doFinal call and joins the outputs in order.
 * encryptToBase64 swallows any failure and then encodes an empty array.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {

    public static String encryptToBase64(String raw) {
        byte[] base = raw.getBytes();
        // The array starts empty so that a failure still yields the Base64 of zero bytes, which is
        // an empty string.
        byte[] rsaEncrypt = new byte[0];
        try {
            String publicKey = Base64DecryptUtils.decrypt(new byte[]{}, 53);
            rsaEncrypt = rsaEncrypt(base, publicKey);
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 108) + e.getMessage(), new Object[0]);
        }
        return Base64.encodeToString(rsaEncrypt, Base64.NO_WRAP);
    }

    public static byte[] rsaEncrypt(byte[] data, String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // key must be Base64 of a DER-encoded X.509 public key. Bad input fails here or in
        // generatePublic.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
        KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 194));
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 138));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // For empty data the loop never runs and the method returns an empty array.
        int inputLength = data.length;
        int offSet = 0;
        int blockSize;
        byte[] cache;
        int i = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (inputLength - offSet > 0) {
            // Example: 600 bytes become chunks of 245, 245 and 110, so three ciphertext blocks are
            // appended in that order.
            if (inputLength - offSet > 245) {
                blockSize = 245;
            } else {
                blockSize = inputLength - offSet;
            }
            cache = cipher.doFinal(data, offSet, blockSize);
            out.write(cache, 0, cache.length);
            i++;
            // The offset is rebuilt from the block count, giving 0, 245, 490 and so on. This keeps
            // it in step with the chunk size even when the last chunk is shorter.
            offSet = i * 245;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

}
