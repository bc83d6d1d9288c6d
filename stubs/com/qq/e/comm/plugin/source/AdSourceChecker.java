/*
 * Stand-in for the ad plugin's per-placement source switch: the setting named by the source, for the placement.
 */
package com.qq.e.comm.plugin.source;

import android.content.Context;

import com.qq.e.comm.plugin.core.SdkContext;

public class AdSourceChecker {

    public static boolean isEnabled(String source, Context context, String posId) {
        return context != null && SdkContext.getInstance().getSettings().getInt(source, posId, 0) == 1;
    }
}
