/*
 * Stand-in for the ad plugin's ad-load listener, as the report helpers see it.
 */
package com.qq.e.comm.plugin.ad;

public interface ReportListener {
    String getPosId();

    AdPlacement getPlacement();
}
