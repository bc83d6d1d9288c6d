/*
 * Stand-in for the ad plugin's report event.
 */
package com.qq.e.comm.plugin.report;

public class ReportEvent {
    public final int id;
    public long time;
    public int code;
    public AdInfo adInfo;
    public ReportParams params;

    public ReportEvent(int id) {
        this.id = id;
    }

    public ReportEvent setTime(long time) {
        this.time = time;
        return this;
    }

    public ReportEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setParams(ReportParams params) {
        this.params = params;
    }
}
