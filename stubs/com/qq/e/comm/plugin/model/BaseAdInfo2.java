/*
 * Stand-in for the ad plugin's base ad info.
 */
package com.qq.e.comm.plugin.model;

public class BaseAdInfo2 {
    public int reportMode;

    public int getReportMode() {
        return reportMode;
    }
}
