/*
 * Stand-in for the ad plugin's interstitial 3 switch: the placement's setting "interstitial3".
 */
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.core.SdkContext;

public class Interstitial3Util {

    public static boolean isEnabled(String posId) {
        return SdkContext.getInstance().getSettings().getInt("interstitial3", posId, 0) == 1;
    }
}
