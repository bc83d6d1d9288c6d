/*
 * Stand-in for the ad plugin's request service type component.
 */
package com.qq.e.comm.plugin.core.component;

public class ServiceType {
    public volatile int type;

    public void setType(int type) {
        this.type = type;
    }
}
