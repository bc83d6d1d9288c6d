/*
 * Stand-in for the ad plugin's statistics info of an ad.
 */
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.AdPlacement;

import org.json.JSONObject;

public class AdInfo {
    public String posId;
    public AdPlacement placement;
    public String token;
    public JSONObject json;

    public AdInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public void setPlacement(AdPlacement placement) {
        this.placement = placement;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
