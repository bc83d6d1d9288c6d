/*
 * Forwards each call to gdtadv.getobjresult with a fixed selector from 260 to 264 and the caller's
 * argument, then casts the returned Object to the declared type. The Java side does no other work.
 * The three static fields are computed once at class load. effectiveValue takes a setting and
 * falls back to a decoded constant when that setting is null or empty.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class NativeCallWrapper {
    public final static String baseFormat = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 250));
    /**
     * This runs during class initialisation, so SdkContext must already be set up before this
     * class is first touched.
     */
    public final static String configValue = SdkContext.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 244));
    public final static String effectiveValue = TextUtils.isEmpty(configValue) ? Base64DecryptUtils.decrypt(new byte[]{}, 135) : configValue;

    public static String GenerateRandString() {
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String Aes128Encrypt(String str) {
        return (String) gdtadv.getobjresult(261, 1, str);
    }

    public static byte[] Aes128Raw(byte[] raw) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, raw);
    }

    /**
     * The overloads are told apart by parameter type: a String goes to selector 263 and a byte[]
     * to 264. A result of another type causes a ClassCastException at the cast.
     */
    public static String Aes128Decrypt(String key) {
        return (String) gdtadv.getobjresult(263, 1, key);
    }

    public static byte[] Aes128Decrypt(byte[] decrypted) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, decrypted);
    }
}
