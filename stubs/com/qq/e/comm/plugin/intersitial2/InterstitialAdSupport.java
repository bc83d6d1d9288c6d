/*
 * Stand-in for the ad plugin's interstitial switch: the placement's setting "interstitial2".
 */
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.core.SdkContext;

public class InterstitialAdSupport {

    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getSettings().getInt("interstitial2", posId, 0) == 1;
    }
}
