/*
 * Stand-in for the ad plugin's ad-load error report; records the error codes in CODES.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.stat.AdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorReporter {
    public static final List<Integer> CODES = new CopyOnWriteArrayList<>();

    public static void report(AdInfo adInfo, int code, boolean isClick) {
        CODES.add(code);
    }
}
