/*
 * Stand-in for the ad plugin's launch task; records that it ran.
 */
package com.qq.e.comm.plugin.launch;

public class LaunchTask {
    public static volatile int runs;

    public static void run() {
        runs++;
    }
}
