/*
 * Gives static entry points named for ciphers, encryption, IVs, block encryption and compression.
 * Each method passes gdtadv.getobjresult its own integer selector and the second argument 1.
 * Methods that take a parameter pass it inside an Object array, and each result is cast to the
 * declared return type, so no cryptographic work is done in Java.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

/**
 * Cipher and compression helpers; the implementations are resolved through the native bridge.
 */
public class CipherUtils {
    public static final byte[] keyBytes = {
            0, 0
    };
    /**
     * Built once when the class is loaded, by formatting one decoded string into another.
     */
    public static final String formatTemplate = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 40), new Object[]{
            HexDecryptUtils.decrypt(new byte[]{}, 118)
    });
    /**
     * Decoded at class load with Base64 flag 0 (DEFAULT). A malformed input would throw
     * IllegalArgumentException during class initialization.
     */
    public static final byte[] decodedBytes = Base64.decode(Base64DecryptUtils.decrypt(new byte[]{}, 107), 0);
    public static Cipher encryptCipher;
    public static Cipher decryptCipher;

    public static Cipher getEncryptCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(225, 1);
    }

    public static byte[] encrypt(byte[] data) throws CipherException {
        return (byte[]) gdtadv.getobjresult(226, 1, new Object[]{data});
    }

    @SuppressLint({"TrulyRandom"})
    public static Cipher getDecryptCipher() throws CipherException {
        return (Cipher) gdtadv.getobjresult(227, 1);
    }

    public static byte[] decrypt(byte[] data) throws CipherException {
        return (byte[]) gdtadv.getobjresult(228, 1, new Object[]{data});
    }

    public static byte[] getIv() {
        return (byte[]) gdtadv.getobjresult(229, 1);
    }

    public static byte[] encryptBlock(byte[] data) throws EncryptionException {
        return (byte[]) gdtadv.getobjresult(230, 1, new Object[]{data});
    }

    @TargetApi(9)
    public static byte[] decryptBlock(byte[] data) throws EncryptionException {
        return (byte[]) gdtadv.getobjresult(231, 1, new Object[]{data});
    }

    public static byte[] compressBytes(byte[] rawData) {
        return (byte[]) gdtadv.getobjresult(232, 1, new Object[]{rawData});
    }

    public static byte[] decompressBytes(byte[] compressedBytes) {
        return (byte[]) gdtadv.getobjresult(233, 1, new Object[]{compressedBytes});
    }

    /**
     * Wraps a message and a cause. getEncryptCipher, encrypt, getDecryptCipher and decrypt declare
     * it.
     */
    public static class CipherException extends Exception {
        public CipherException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    /**
     * Wraps a message and a cause for the two block methods, encryptBlock and decryptBlock.
     */
    public static class EncryptionException extends Exception {
        public EncryptionException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }


}
