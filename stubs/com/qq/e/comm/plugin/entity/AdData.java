/*
 * Stand-in for the ad plugin's ad entity as the report helper sees it.
 */
package com.qq.e.comm.plugin.entity;

public class AdData {
    public boolean shouldReport;
    public String reportUrl;

    public boolean shouldReport() {
        return shouldReport;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
