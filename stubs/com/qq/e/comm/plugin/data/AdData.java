/*
 * Stand-in for the ad plugin's loaded-ad data.
 */
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdPlacement;

public class AdData {
    public String posId;
    public AdSpec spec;
    public AdPlacement placement;
    public String imageUrl;
    public String extras;
    public String positionKey;
    public int positionValue;
    public String componentKey;
    public String resultUrl;
    public String winUrl;
    /** 1 primary source, 2 secondary source. */
    public int sourceType;

    public String getPosId() {
        return posId;
    }

    public AdSpec getSpec() {
        return spec;
    }

    public AdPlacement getPlacement() {
        return placement;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExtras() {
        return extras;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionValue(int positionValue) {
        this.positionValue = positionValue;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getWinUrl() {
        return winUrl;
    }
}
