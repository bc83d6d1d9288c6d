/*
 * Stand-in for the ad plugin's ad spec.
 */
package com.qq.e.comm.plugin.data;

public class AdSpec {
    public String reportUrl;
    public int maxCount;
    public int minCount;
    public boolean hybrid;

    public String getReportUrl() {
        return reportUrl;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public boolean isHybrid() {
        return hybrid;
    }
}
