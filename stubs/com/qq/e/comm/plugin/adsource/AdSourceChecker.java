/*
 * Stand-in for the ad plugin's ad-source check: the source type the ad data carries.
 */
package com.qq.e.comm.plugin.adsource;

import com.qq.e.comm.plugin.data.AdData;

public class AdSourceChecker {

    public static boolean isPrimaryType(AdData data) {
        return data != null && data.sourceType == 1;
    }

    public static boolean isSecondaryType(AdData data) {
        return data != null && data.sourceType == 2;
    }
}
