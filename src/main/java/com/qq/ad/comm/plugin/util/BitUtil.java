package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.qq.e.comm.plugin.core.SdkContext;

/**
 * Screen metrics and bits of the SDK's bit-mask setting.
 */
public class BitUtil {
    /** Name of the SDK setting that holds the bit mask of feature switches. */
    public static final String BITS_KEY = "featureBits";

    /** Bit {@code index} of the SDK bit-mask setting, as 0 or 1. */
    public static int getBit(Context context, int index) {
        String bits = SdkContext.getInstance().getConfig().getString(BITS_KEY, "0");
        try {
            return index >= 0 && index < 64 ? (int) ((Long.parseLong(bits) >>> index) & 1L) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
