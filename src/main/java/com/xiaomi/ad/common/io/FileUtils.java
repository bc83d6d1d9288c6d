/*
 * Reads and writes whole files through static helpers: writeString appends a suffix and delegates
 * to writeBytes, and readString loads the file into a String, both using the platform default
 * charset. Each call opens and closes its own stream in a finally block.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import AppConfig.app.ads.sdk.common.core.Logger3;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    public static boolean writeString(String str, File file) {
        if (str == null) {
            return false;
        }
        // Null is rejected first because concatenation would otherwise turn it into the text
        // "null".
        return writeBytes((str + HexDecryptUtils.decrypt(new byte[]{}, 119)).getBytes(), file);
    }

    public static String readString(File file) {
        FileInputStream fis = null;
        String str;
        if (file == null) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
            // The buffer is sized by available() and filled in one read; an IOException gives null
            // instead of propagating.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            str = new String(bytes);
            return str;
        } catch (IOException e) {
            str = null;
            e.printStackTrace();
            return str;
        } finally {
            IoUtils.closeQuietly((Closeable) fis);
        }
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }
        boolean result = false;
        Exception e;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            result = true;
        } catch (Exception exception) {
            e = exception;
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 227), e);
            // After a failed write an existing target is deleted so no partial file remains, and
            // false is returned.
            if (!file.exists()) {
                return result;
            }
            file.delete();
            return result;
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return result;
    }
}
