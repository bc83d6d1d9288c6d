/*
 * Stand-in for the ad plugin's splash helper.
 */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.ad.AdRequest;

public class SplashUtil {

    public static boolean isSplashAd(AdRequest request) {
        return request != null && request.getAdType() == AdPlacement.SPLASH.getValue();
    }
}
