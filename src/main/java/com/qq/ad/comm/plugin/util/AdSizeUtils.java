/*
 * Turns a requested ad size into a width and height clamped to the screen, converted to dp. It
 * logs a warning when either requested dimension is a non-positive value other than the accepted
 * -1 for width or -2 for height.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeUtils {
    public static Pair<Integer, Integer> getClampedAdSize(ADSize size, Context context) {
        if (size.getWidth() <= 0 && size.getWidth() != -1) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 15), null);
        }

        if (size.getHeight() <= 0 && size.getHeight() != -2) {
            GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 102), null);
        }

        // The screen size is converted from pixels with BitUtil.pxToDp before it is used as the
        // upper bound.
        int width = BitUtil.pxToDp(context, BitUtil.getScreenWidth(context));
        int height = BitUtil.pxToDp(context, BitUtil.getScreenHeight(context));

        // A non-positive width, including -1, falls back to the full screen width, and a negative
        // height, including -2, becomes 0. For example, width -1 on a 360 dp screen gives 360.
        int adWidth = size.getWidth() <= 0 ? width : size.getWidth();
        int adHeight = Math.max(size.getHeight(), 0);

        // Never exceed the screen size
        adWidth = adWidth <= width ? adWidth : width;
        // For example, a requested height of 800 on a 640 dp screen is cut to 640.
        adHeight = adHeight <= height ? adHeight : height;

        return new Pair<Integer, Integer>(Integer.valueOf(adWidth), Integer.valueOf(adHeight));
    }


}
