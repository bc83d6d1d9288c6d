/*
 * Stand-in for the ad plugin's ad placement types; the numbers are this stand-in's own.
 */
package com.qq.e.comm.plugin.ad;

public enum AdPlacement {
    SPLASH(1), UNIFIED_INTERSTITIAL(2), UNIFIED_INTERSTITIAL_FULLSCREEN(3), INTERSTITIAL3(4),
    INTERSTITIAL3_FULL(5), REWARDVIDEOAD(6), REWARDVIDEOAD2(7), NATIVEEXPRESSAD(8), NATIVEUNIFIEDAD(9),
    EXPRESS2(10), UNIFIED_BANNER(11), Banner2(12);

    public final int value;

    AdPlacement(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getTypeId() {
        return value;
    }
}
