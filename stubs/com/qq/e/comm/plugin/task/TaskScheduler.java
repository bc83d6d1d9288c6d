/*
 * Stand-in for the ad plugin's task scheduler; records that it started.
 */
package com.qq.e.comm.plugin.task;

public class TaskScheduler {
    public static volatile boolean started;

    public static void start() {
        started = true;
    }
}
