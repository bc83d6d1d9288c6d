/*
 * Stand-in for the ad plugin's request config.
 */
package com.qq.e.comm.plugin.net;

public class RequestConfig {
    public enum Priority {
        High, Low
    }
}
