/*
 * Stand-in for the ad plugin's cache report; records what it was asked.
 */
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.data.AdSpec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheReporter {
    public static final List<Integer> REPORTED = new CopyOnWriteArrayList<>();

    public static void report(int code, AdPlacement placement, AdSpec spec) {
        REPORTED.add(code);
    }
}
