package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static volatile String signature;

    public static String getAppSignature(Context context) {
        String decrypt;
        // An empty cached value counts as absent, so an empty result is recomputed on every call.
        if (!TextUtils.isEmpty(signature)) {
            return signature;
        }
        try {
            // 64 is PackageManager.GET_SIGNATURES, without which packageInfo.signatures is not
            // filled in.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            int length = packageInfo.signatures.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                Signature signature2 = packageInfo.signatures[i];
                try {
                    sb.append(toHex(MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 225)).digest(signature2.toByteArray())));
                    // The separator is appended only after a successful digest, and never after
                    // the final signature.
                    if (i != length - 1) {
                        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 128));
                    }
                } catch (NoSuchAlgorithmException e) {
                    String decrypt2 = HexDecryptUtils.decrypt(new byte[]{}, 61);
                    Logger.log(decrypt2 + e.getMessage(), new Object[0]);
                }
            }
            signature = sb.toString();
            return signature;
        } catch (Exception e2) {
            decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 18);
            Logger.log(decrypt + e2.getMessage(), new Object[0]);
            return null;
        }
    }

    /**
     * Emits two characters per byte, high nibble first. The byte is sign-extended by >>>, so the &
     * 15 mask matters: for -1 (0xFF), b >>> 4 is 0x0FFFFFFF, masked to 15, giving "FF"; 0x0A gives
     * "0A".
     */
    public static String toHex(byte[] bArr) {
        char[] cArr = new char[(bArr.length * 2)];
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            cArr[i * 2] = (char) HEX_CHARS[(b >>> 4) & 15];
            int i2 = (i * 2) + 1;
            char[] cArr2 = HEX_CHARS;
            cArr[i2] = (char) cArr2[b & 15];
        }
        return new String(cArr);
    }
}
