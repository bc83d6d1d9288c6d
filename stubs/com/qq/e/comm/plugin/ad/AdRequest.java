/*
 * Stand-in for the ad plugin's ad request.
 */
package com.qq.e.comm.plugin.ad;

public class AdRequest {
    public String posId;
    public boolean autoPlay;
    public int adType;

    public String getPosId() {
        return posId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getAdType() {
        return adType;
    }
}
