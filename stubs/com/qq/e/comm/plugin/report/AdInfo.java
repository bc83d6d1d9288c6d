/*
 * Stand-in for the ad plugin's report info of an ad.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.data.AdData;

public class AdInfo {
    public String posId;
    public AdPlacement placement;

    public static AdInfo from(AdData data) {
        AdInfo info = new AdInfo();
        if (data != null) {
            info.posId = data.getPosId();
            info.placement = data.getPlacement();
        }
        return info;
    }
}
