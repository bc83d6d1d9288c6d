/*
 * Formats a byte count with Locale.ENGLISH as kilobytes, or as megabytes when it exceeds 1 MiB.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {

    public static String formatSize(long size) {
        // The comparison is strict, so exactly 1048576 bytes goes to the kilobyte branch as 1024.
        if (size > 1024 * 1024) {
            return formatMegaBytes(size);
        } else {
            return formatKiloBytes(size);
        }
    }

    public static String formatKiloBytes(long size) {
        // Float division keeps fractions, e.g. 1536 bytes gives 1.5 for the pattern.
        String str = String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 77), size / 1024f);
        return str;
    }


    public static String formatMegaBytes(long size) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 31), size / 1024f / 1024f);
    }
}
