/*
 * Turns byte arrays into text by looking up two table entries per byte, and uses this to render
 * message digests. fileDigest hashes a file's contents in 16 KB blocks. stringDigest encodes a
 * whole string with a named charset and hashes it at once. Both catch their exceptions instead of
 * throwing. fileDigest then returns an empty string, and stringDigest returns null for null input,
 * or the input text if a later step throws.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * 将16进制的数进行转换
     */
    public static final String[] HEX_DIGITS = { HexDecryptUtils.decrypt(new byte[] { -119 }, 185) , Base64DecryptUtils.decrypt(new byte[] {  }, 84) , Base64DecryptUtils.decrypt(new byte[] {  }, 29) , Base64DecryptUtils.decrypt(new byte[] {  }, 188) , Base64DecryptUtils.decrypt(new byte[] {  }, 53) , HexDecryptUtils.decrypt(new byte[] { -120 }, 189) , HexDecryptUtils.decrypt(new byte[] { 51 }, 5) , Base64DecryptUtils.decrypt(new byte[] {  }, 138) , Base64DecryptUtils.decrypt(new byte[] {  }, 59) , HexDecryptUtils.decrypt(new byte[] { 18 }, 43) , Base64DecryptUtils.decrypt(new byte[] {  }, 116) , Base64DecryptUtils.decrypt(new byte[] {  }, 15) , HexDecryptUtils.decrypt(new byte[] { -39 }, 186) , Base64DecryptUtils.decrypt(new byte[] {  }, 21) , HexDecryptUtils.decrypt(new byte[] { -11 }, 144) , HexDecryptUtils.decrypt(new byte[] { 123 }, 29) }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$

    /**
     * @param b
     *            转换前的byte数据
     * @return 返回转换后的string
     */
    public static String byteToHex(byte b) {
        // The signed byte is widened to the range 0 to 255 so that both indexes fall in 0 to 15.
        // For example, -1 becomes 255, giving m = 15 and n = 15; 60 gives m = 3 and n = 12.
        int ret = b;
        if (ret < 0) {
            ret += 256;
        }
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }

    /**
     * @param bytes
     *            将字节数组转变为16进行数
     */
    public static String bytesToHex(byte[] bytes) {
        // Output holds two table entries per input byte, so an empty array yields an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    /**
     * @param file
     * @return 返回文件的摘要值
     */
    public static String fileDigest(File file) {
        String value = ""; //$NON-NLS-1$
        // Null or missing files return the empty string without any attempt to open them.
        if (file == null || !file.exists()) {
            return value;
        }
        FileInputStream in = null;
        try {
            // Any exception, such as an unavailable algorithm or a read error, leaves value as the
            // empty string.
            MessageDigest digest = MessageDigest
                    .getInstance(Base64DecryptUtils.decrypt(new byte[] {  }, 21)); //$NON-NLS-1$
            in = new FileInputStream(file);
            byte[] buffer = new byte[16 * 1024];
            int length;
            // Reading stops when read returns -1 at end of file. An empty file still gets the
            // digest of no input.
            while ((length = in.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
            value = bytesToHex(digest.digest());
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return value;
    }

    public static String stringDigest(String message) {
        String digestStr = null;
        try {
            // Null input throws here and is caught, so the method returns null. If a later step
            // throws, this copy of the input is what gets returned.
            digestStr = new String(message);
            byte[] messageBytes = digestStr.getBytes(Base64DecryptUtils.decrypt(new byte[] {  }, 160)); //$NON-NLS-1$
            MessageDigest md = MessageDigest
                    .getInstance(Base64DecryptUtils.decrypt(new byte[] {  }, 50)); //$NON-NLS-1$
            // The whole encoded string is hashed in one update, unlike the block loop in
            // fileDigest.
            md.update(messageBytes);
            byte[] digestBytes = md.digest();
            digestStr = bytesToHex(digestBytes);
        } catch (Exception e) {
        }
        return digestStr;
    }
}
